package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * A native ad's style view: the views an adapter fills with the ad's title, description, image, icon and
 * button, and the container the whole ad sits in. (Member names as the implementing adapters declare them.)
 */
public interface h {
    /** Shows or hides the close button. */
    void a(boolean visible);

    /** The close button. */
    View b();

    /** The style's layout id (0 when built in code). */
    int d();

    /** The description text. */
    TextView e();

    /** The ad's root view. */
    <T extends ViewGroup> T f();

    /** The main image. */
    ImageView g();

    ViewGroup getBannerContainer();

    Context getContext();

    /** Fills the views from the native ad. */
    void h(BaseAdView<?> view);

    /** The click area (the button). */
    View i();

    /** The icon. */
    ImageView k();

    /** Shows or hides the ad tag. */
    void l(boolean visible);

    /** The title text. */
    TextView m();

    /** The network's ad-tag image. */
    ImageView n();

    /** The button text. */
    TextView o();

    /** Shows or hides the whole ad. */
    void p(boolean visible);
}
