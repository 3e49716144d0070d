package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * A native ad's style view: the views an adapter fills with the ad's title, description, image, icon and
 * button, and the container the whole ad sits in.
 */
public interface NativeAdStyleView {
    /** Shows or hides the close button. */
    void setCloseVisible(boolean visible);

    /** The close button. */
    View getCloseView();

    /** The style's layout id (0 when built in code). */
    int getLayoutId();

    /** The description text. */
    TextView getDescriptionView();

    /** The ad's root view. */
    <T extends ViewGroup> T getRootView();

    /** The main image. */
    ImageView getImageView();

    ViewGroup getBannerContainer();

    Context getContext();

    /** Fills the views from the native ad. */
    void bindAd(BaseAdView<?> view);

    /** The click area (the button). */
    View getClickView();

    /** The icon. */
    ImageView getIconView();

    /** Shows or hides the ad tag. */
    void setAdTagVisible(boolean visible);

    /** The title text. */
    TextView getTitleView();

    /** The network's ad-tag image. */
    ImageView getAdTagView();

    /** The button text. */
    TextView getButtonView();

    /** Shows or hides the whole ad. */
    void setVisible(boolean visible);
}
