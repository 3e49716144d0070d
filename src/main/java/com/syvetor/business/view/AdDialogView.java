/*
 * Shows a full-screen overlay dialog filled from an AdDialogBean, with an optional banner ad.
 * attachTo posts adding the view to the activity's content root and replaces any other instance
 * there. updateWith then binds each field, starts animations, the banner load and any close
 * countdown, and finally makes the view visible. Button clicks pass the button text to the
 * AdActionListener, and the close view hides the dialog before reporting. A Handler ticks the
 * countdown once a second until closing is allowed. hide resets the banner state, stops the
 * animations and cancels pending ticks, while AdWorkers stay cached per ad position.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

/**
 * Starts hidden (GONE); only updateWith makes it visible, and hide or an allowed back press hides
 * it again.
 */
public class AdDialogView extends FrameLayout {
    private RelativeLayout dialogLayout, contentLayout;
    private FrameLayout bannerContainer, shadowView;
    private ImageView bgImage, titleLogoView;
    private TextView titleView, subtitleView, tagView, beanCashText, buttonView, subButtonView, countdownView, addBeanText;
    private LinearLayout beanCashLayout, addBeanLayout;
    private View closeView;
    private AdDialogBean bean;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimator;
    private final int dialogType = 1;
    private AdActionListener callback;
    // 是否可以关闭
    private boolean canClose = false;
    // banner是否已加载
    private boolean bannerLoaded = false;
    /**
     * Position whose banner has loaded. Together with bannerLoaded it lets loadBannerAd skip
     * reloading the same position; hide resets it to empty.
     */
    private String loadedPosition = "";
    /**
     * True from the load() call until a listener callback reports load, failure, show or show
     * failure. While true, every loadBannerAd call returns early, even for a different position.
     */
    private boolean bannerLoading = false;
    /**
     * One AdWorker per position, kept for the life of the view, so each position's listener and
     * container binding are built only once.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    //倒计时秒数
    private int countdownSeconds = 0;
    /**
     * loadBannerAd casts this to Activity, so banner ads need an Activity context.
     */
    private final Context context;

    public interface AdActionListener {
        void onAction(String action);
    }

    public AdDialogView(@NonNull Context context) {
        this(context, null);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates with this FrameLayout as parent, so the layout's views become its children and
        // bindViews can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        bindClickListeners();
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanCashText = findViewById(R.id.tv_bean_and_cash);
        buttonView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButtonView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Pre-decrement: starting from 3, ticks one second apart show 2 and 1, then at 0
                // the countdown hides, the close view appears and closing is allowed.
                if(--countdownSeconds <= 0){
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reschedules only while seconds remain, so the chain ends by itself; hide removes
                // a pending tick to end it early.
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void bindClickListeners() {

        // An empty listener makes the overlay clickable, so taps on the shadow area are consumed
        // instead of reaching the views underneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hides first, so the listener sees the dialog already closed when it gets the close
        // action.
        closeView.setOnClickListener(v -> {
            hide();
            if (callback != null) callback.onAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        });

        buttonView.setOnClickListener(v -> {
            // The action is the visible button label, so the listener tells the buttons apart by
            // their text.
            if (callback != null) callback.onAction(buttonView.getText().toString());
        });

        subButtonView.setOnClickListener(v -> {
            if (callback != null) callback.onAction(subButtonView.getText().toString());
        });
    }

    /**
     * 绑定数据到此对话框
     */
    public void updateWith(AdDialogBean bean, AdActionListener callback) {
        this.bean = bean;
        this.callback = callback;

        setTitleLogo(bean.getTitleLogo());
        // Must run before setTagText: an animation value other than 1 stops the pulse too, and
        // setTagText restarts it when a tag is shown.
        setLogoAnimation(bean.getTitleLogoAnim());
        setTitle(bean.getTitle());
        setSubtitle(bean.getSubTitle());
        setAddBeanGold(bean.getAddGold());
        setGoldInfo(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        setButtonText(bean.getBtnTopText());
        setButtonColor(bean.getBtnTopColor());
        setTagText(bean.getBtnTopTagText());
        setSubButtonText(bean.getBtnBottomText());
        loadBannerAd(bean.getAdPosition());
        // May start a countdown that keeps the close view hidden until it reaches zero.
        setCloseState(bean.getCanClose(), bean.getDelayCloseSecond());

        // Shown only after every field is bound, so the old content never appears alongside the
        // new.
        show();
    }

    public void attachTo(Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);
        // The class name serves as the tag that identifies an attached dialog of this class.
        final String viewTag = this.getClass().getName();

        if(rootView instanceof ViewGroup) {
            // Posting defers the add until the root's message queue runs it; if the content root
            // is not a ViewGroup, nothing is attached.
            rootView.post(() -> attachToParent(rootView, viewTag));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void attachToParent(View parent, String tag) {
        // If this instance is already attached, nothing changes. Another tagged instance is
        // removed first, so only one dialog of this class sits in the root.
        AdDialogView existView = parent.findViewWithTag(tag);
        if (existView != null) {
            if (existView == this) return;
            ((ViewGroup) parent).removeView(existView);
        }
        setTag(tag);
        ((ViewGroup) parent).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bringToFront();
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Clearing these makes the next updateWith load the banner again, even for the same
        // position.
        bannerLoaded = false;
        loadedPosition = "";
        setVisibility(GONE);
        stopAnimations();
        // Cancels a pending tick; countdownSeconds is left as is, and startCountdown overwrites
        // it.
        countdownHandler.removeMessages(1);
    }

    public boolean handleBackPress() {
        // Returns false when hidden, so the caller handles back normally. When visible, back is
        // always consumed, but the dialog hides only if closing is allowed, so during a countdown
        // back does nothing.
        if (getVisibility() != VISIBLE) return false;

        if (canClose) hide();
        return true;
    }

    /**
     * 重新加载指定位置的banner广告
     */
    public void reloadBanner(String position) {
        // Passes through the same test-mode, duplicate and in-flight guards as the initial load.
        loadBannerAd(position);
    }

    private void setTitleLogo(String logoUrl) {
        if (!TextUtils.isEmpty(logoUrl)) {
            MediaLoader.loadImageFromUrl(context, titleLogoView, logoUrl);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    private void setGoldInfo(int gold, String gold2money) {
        // Zero or negative gold hides the whole row.
        if (gold > 0) {
            String money = gold2money + StringDecoder.decode(new byte[]{}, new byte[]{});
            String fullText = gold + StringDecoder.decode(new byte[]{}, new byte[]{}) + money;
            SpannableString spannableString = new SpannableString(fullText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFFEF00);
            // The span covers only the trailing money text: with a 12-character fullText and a
            // 5-character money, it runs from index 7 to 12 in yellow.
            spannableString.setSpan(colorSpan, fullText.length() - money.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanCashText.setText(spannableString);
            beanCashLayout.setVisibility(VISIBLE);
        } else {
            beanCashLayout.setVisibility(GONE);
        }
    }

    private void setButtonText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            buttonView.setText(btnText);
            buttonView.setVisibility(VISIBLE);
        } else {
            buttonView.setVisibility(GONE);
        }
    }

    private void setSubButtonText(String subBtnText) {
        if (!TextUtils.isEmpty(subBtnText)) {
            subButtonView.setText(subBtnText);
            subButtonView.setVisibility(VISIBLE);
        } else {
            subButtonView.setVisibility(GONE);
        }
    }

    private void setTagText(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    private void setLogoAnimation(int anim) {
        // Only 1 enables rotation; any other value stops both rotation and pulse and hides the
        // background image.
        if (anim != 1) {
            stopAnimations();
            // 清除动画
            if(null != rotateAnimation){
                // Clearing and nulling makes the next startRotation build and attach a fresh
                // animation.
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        } else {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        }
    }

    private void setAddBeanGold(int gold) {
        if (gold > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{})+gold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    private void setButtonColor(String btnTopColor) {
        // An empty value keeps whatever background the button already has.
        if(TextUtils.isEmpty(btnTopColor)){
            return;
        }
        // A value containing the separator token is split into several colors for a left-to-right
        // gradient with 21dp corners. Otherwise it is one color. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (btnTopColor.contains(StringDecoder.decode(new byte[]{(byte) 0xd7}, new byte[]{}))) {
            String[] split = btnTopColor.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                colors[i] = Color.parseColor(split[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            buttonView.setBackground(gradientDrawable);
        } else {
            int color = Color.parseColor(btnTopColor);
            // A plain color replaces the background, so a gradient set by an earlier bind is
            // dropped.
            buttonView.setBackgroundColor(color);
        }
    }

    private void setCloseState(int canClose, int delayCloseSecond) {
        // 1 means closable. With canClose 1 and a delay of 5, closing waits for a 5-second
        // countdown. With canClose 0, the close view stays hidden whatever the delay.
        this.canClose = canClose == 1;
        //倒计时关闭处理：倒计时N秒， 不可以叉掉
        if (this.canClose && delayCloseSecond > 0) {
            this.canClose = false;
            startCountdown(delayCloseSecond);
        }
        // After a countdown, the tick handler shows the close view itself.
        closeView.setVisibility(this.canClose ? VISIBLE : GONE);
    }

    private void startRotation(View targetView) {
        // Built and attached once; later calls only restart it when it has not started or has
        // ended.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(
                    0,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            // One full turn every 2 s at constant speed, repeating forever around the view's
            // center.
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            targetView.setAnimation(rotateAnimation);
        }

        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    private void startPulse(View targetView) {
        // The animator stays bound to the first view passed; later calls reuse it.
        if(pulseAnimator == null){
            pulseAnimator = createPulseAnimator(targetView);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        // The text is set at once and the first tick follows one second later.
        countdownHandler.sendEmptyMessageDelayed(1,  1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 广告处理逻辑
    private void loadBannerAd(String position) {
        // Test mode skips banners entirely and leaves the container as it was.
        if (AppConfigManager.getInstance().isTestMode()) {
            return;
        }

        // 避免重复加载
        if ((bannerLoaded && loadedPosition.equals(position)) || bannerLoading) {
            return;
        }

        if (TextUtils.isEmpty(position)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);

        // 清除原有广告
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // Height 0 collapses the container until onAdLoaded sets WRAP_CONTENT on this same
        // LayoutParams object.
        layoutParams.height = 0;
        // 获取或创建AdWorker
        AdWorker adWorker = adWorkers.get(position);
        if(null == adWorker){
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);

            // The listener is made once per position and captures that position, so its callbacks
            // update state for that position.
            adWorker = new AdWorker(((Activity) context), new SceneAdRequest(position), adWorkerParams, new IAdListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    bannerLoading = false;
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }

                @Override
                public void onAdLoaded() {
                    // Shows the ad through the cached worker, records the loaded position and
                    // expands the container.
                    if(null != adWorkers && adWorkers.get(position) != null) {
                        adWorkers.get(position).show((Activity) context);
                        bannerLoaded = true;
                        loadedPosition = position;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;

                    }
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if(adWorkers != null) adWorkers.put(position, adWorker);
        }

        // 加载此广告
        adWorker.load();
        // Marks a load in flight, so further calls return early until a listener callback clears
        // the flag.
        bannerLoading = true;
    }

    private ObjectAnimator createPulseAnimator(View view) {
        // 1. 定义关键帧动画
        // 格式：(fraction, value) - fraction 0-1 表示动画执行时间的百分比
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);        // 开始
        // Over 1000 ms the scale holds at 1 until 300 ms, grows to 1.15 at 700 ms and returns to 1
        // at 1000 ms.
        Keyframe kf1 = Keyframe.ofFloat(0.3f, 1f);      // 30%位置保持原大小
        Keyframe kf2 = Keyframe.ofFloat(0.7f, 1.15f);   // 70%位置放大到1.15倍
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);        // 结束时恢复原大小
        kf1.setInterpolator(new LinearInterpolator());
        kf2.setInterpolator(new LinearInterpolator());
        // 添加旋转动画的关键帧
        Keyframe kf4 = Keyframe.ofFloat(0f, 0f);        // 开始角度0度
        // Both rotation keyframes are 0, so the angle stays at 0 throughout.
        Keyframe kf5 = Keyframe.ofFloat(1f, 0f);        // 结束角度0度
        // 2. 创建属性动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X, kf0, kf1, kf2, kf3
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y, kf0, kf1, kf2, kf3
        );
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(
                View.ROTATION, kf4, kf5
        );
        // 设置旋转中心
        view.setPivotX(0f);  // 左侧
        // The pivot is at the left edge, 20dp down, so the scaling grows rightward and outward
        // from that point.
        view.setPivotY(SizeUtils.dp2px(20));

        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation)
                .setDuration(1000);
    }

    private void stopAnimations() {
        // Cancels only what has started or is running; the objects are kept for reuse.
        if(null != rotateAnimation && rotateAnimation.hasStarted())
            rotateAnimation.cancel();
        if(null != pulseAnimator && pulseAnimator.isRunning())
            pulseAnimator.cancel();
    }

}
