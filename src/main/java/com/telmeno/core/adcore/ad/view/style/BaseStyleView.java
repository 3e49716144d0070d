/*
 * Builds a native ad's views in code, with no layout resource, and hands them to adapters through
 * the NativeAdStyleView getters. The constructor creates every view once and keeps it in a final
 * field, so subclasses can add children to root or restyle button after calling super. bindAd
 * copies the ad's text into the title, description and button. The visibility setters switch
 * between VISIBLE and GONE, so a hidden part takes no space.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

import unnamed.BaseAdView;
import unnamed.DensityUtils;

/**
 * A plain native ad style built in code on the theme's background: image, icon, title, description and button in a
 * column, the close button at the top right and the ad tag small at the bottom right, in the strip beside the column.
 */
public class BaseStyleView implements NativeAdStyleView {
    protected final Context context;
    /**
     * Kept only for getBannerContainer; the constructor never adds root to it.
     */
    protected final ViewGroup bannerContainer;
    protected final FrameLayout root;
    protected final ImageView image;
    protected final ImageView icon;
    protected final ImageView tag;
    protected final TextView title;
    protected final TextView desc;
    protected final TextView button;
    protected final ImageView close;

    public BaseStyleView(Context context, ViewGroup bannerContainer) {
        this.context = context;
        this.bannerContainer = bannerContainer;
        root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(context);
        icon = new ImageView(context);
        title = new TextView(context);
        desc = new TextView(context);
        button = new TextView(context);
        tag = new ImageView(context);
        close = new ImageView(context);
        close.setImageResource(R.drawable.sceneadsdk_native_ad_close);
        TypedValue background = new TypedValue();
        // Reads the theme's colorBackground into a TypedValue; its data is then used as the root's
        // colour so the ad matches the host screen.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        root.setBackgroundColor(background.data);
        // The same 24 dp value sizes the square close button, sets the tag's width and gives the
        // column's end margin, so the column never runs under the right-hand strip.
        int closeSize = DensityUtils.dpToPx(24);
        column.addView(image);
        column.addView(icon);
        column.addView(title);
        column.addView(desc);
        column.addView(button);
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        columnParams.setMarginEnd(closeSize);
        root.addView(column, columnParams);
        // The tag is closeSize wide and 12 dp high, pinned bottom-end, while close is pinned
        // top-end. Both are added after the column, so they are drawn over it.
        root.addView(tag, new FrameLayout.LayoutParams(
                closeSize, DensityUtils.dpToPx(12), Gravity.BOTTOM | Gravity.END));
        root.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
    }

    @Override
    public void setCloseVisible(boolean visible) {
        close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getCloseView() {
        return close;
    }

    @Override
    public int getLayoutId() {
        // Every view is created in the constructor, so there is no layout resource to report.
        return 0;
    }

    @Override
    public TextView getDescriptionView() {
        return desc;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getRootView() {
        // Unchecked cast: the caller's T must be FrameLayout or one of its supertypes, or a
        // ClassCastException is thrown at the call site.
        return (T) root;
    }

    @Override
    public ImageView getImageView() {
        return image;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void bindAd(BaseAdView<?> ad) {
        // A null ad leaves every view as it was.
        if (ad == null) {
            return;
        }
        // the adapters answer the call to action as getAdTitle and the ad's name as getButtonText
        title.setText(ad.getButtonText());
        desc.setText(ad.getAdDescription());
        button.setText(ad.getAdTitle());
        // A value of 0 means no resource, so the tag keeps its current image. The resource goes
        // into the ad-tag view, not the icon view.
        int iconRes = ad.getIconRes();
        if (iconRes != 0) {
            tag.setImageResource(iconRes);
        }
    }

    @Override
    public View getClickView() {
        // The button doubles as the click view, so getClickView and getButtonView return the same
        // object.
        return button;
    }

    @Override
    public ImageView getIconView() {
        return icon;
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        tag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public TextView getTitleView() {
        return title;
    }

    @Override
    public ImageView getAdTagView() {
        return tag;
    }

    @Override
    public TextView getButtonView() {
        return button;
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
