/*
 * Shows a floating tip (HTML text plus an optional 36 dp icon) on top of whichever activity is in
 * front. A caller first stores a key, text and image URL with setContent, then calls showDelayed
 * or setTipText. showTip displays the tip only if the key passed in matches the stored one.
 * attachToTopActivity then moves this single view into the top activity's content frame. Any other
 * AdTipView already placed there is replaced.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.MediaLoader;

import unnamed.TaskRunner;

public class AdTipView extends FrameLayout {
    private TextView tipText;
    private ImageView iconView;
    private final Context context;
    /**
     * Key that showTip compares against; set only by setContent. It is separate from the View tag
     * that attachToParent assigns.
     */
    private String tag;
    private String tip;
    private String imgUrl;

    public AdTipView(@NonNull Context context) {
        this(context, null);
    }

    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated directly into this frame, and the view starts GONE so nothing appears
     * until showTip accepts a key.
     */
    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;

        LayoutInflater.from(context).
                inflate(R.layout.business_common_ad_tip,this);

        bindViews();

        setVisibility(GONE);
    }

    private void bindViews() {
        tipText=findViewById(R.id.tv_tip);
        iconView=findViewById(R.id.iv_icon);
    }

    /**
     * Keeps at most one AdTipView per content frame. If the tagged child found is this view,
     * nothing changes. Otherwise that child is removed before this view is added.
     */
    private void attachToParent(View parent, String tag) {
        AdTipView oldView=parent.findViewWithTag(tag);
        if (oldView!=null){
            if (oldView==this){
                return;
            }else{
                ((ViewGroup)parent).removeView(oldView);
            }
        }

        setTag(tag);

        // addView throws if the child already has a parent, so this view is first detached from
        // any previous activity's content frame.
        removeFromParent();

        ((ViewGroup)parent).addView(this,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Raises the tip above content the activity added earlier to the same frame.
        bringToFront();
    }

    private void showTip(String targetTag) {
        // Shows only when the text is non-empty and targetTag equals the stored key. For example,
        // a stored key of "a" with showDelayed("b") hides the tip instead.
        if (!TextUtils.isEmpty(tip)&&!TextUtils.isEmpty(targetTag)&& targetTag.equals(tag)) {
            tipText.setText(Html.fromHtml(tip));

            if (TextUtils.isEmpty(imgUrl)) {
                iconView.setVisibility(GONE);
            }else {
                // The icon is requested at 36 dp square on the application context, so the load is
                // not bound to one activity.
                MediaLoader.loadImageFromUrlResized(getContext().getApplicationContext(),
                        iconView, imgUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
                iconView.setVisibility(VISIBLE);
            }

            // The attach itself is posted, so setVisibility below takes effect before the view is
            // moved into the top activity.
            attachToTopActivity();
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    public void attachToTopActivity() {
        Activity topActivity= ActivityUtils.getTopActivity();
        // With no activity in front, the call returns and the view keeps its current parent, if
        // any.
        if (topActivity == null) {
            return;
        }
        View contentView=topActivity.findViewById(android.R.id.content);

        // Every AdTipView uses the same class-name tag, which is why a new instance replaces an
        // older one in the same frame.
        String flag=this.getClass().getName();

        if (contentView instanceof ViewGroup){
            // Posting defers the reparenting until the content view's queue runs, not during the
            // current call stack.
            contentView.post(()->{
                attachToParent(contentView,flag);
            });
        }
    }

    /**
     * Hiding both makes the view invisible and detaches it, so the activity's frame no longer
     * holds it.
     */
    public void hide() {
        setVisibility(GONE);
        removeFromParent();
    }

    public void removeFromParent() {
        ViewParent viewParent=getParent();

        if (viewParent!=null&& viewParent instanceof ViewGroup){
            ((ViewGroup) viewParent).removeView(this);
        }
    }

    public void showDelayed(String targetTag) {
        // Runs showTip on the UI thread after 100 ms.
        TaskRunner.runInUiThreadDelayed(()->{
            showTip(targetTag);
        },100);
    }

    /** Shows the tip with a new text (HTML), over the top activity. */
    public void setTipText(String htmlContent) {
        this.tip = htmlContent;
        // Reuses the key stored by setContent, so this only shows if setContent has set a
        // non-empty key; empty text hides the tip.
        showTip(tag);
    }

    /**
     * Only stores values; nothing is displayed until showDelayed or setTipText runs showTip.
     */
    public void setContent(String targetTag,String htmlContent,String imgUrl) {
        this.tag=targetTag;
        this.tip=htmlContent;
        this.imgUrl=imgUrl;
    }
}
