package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The banner style: the ad's view goes into the banner container; release() takes it out again. */
public class BannerStyleView extends BaseStyleView {
    public BannerStyleView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    public void release() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
