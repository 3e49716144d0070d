package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu MobAds SDK's banner view. AdBannerLoader only holds one and adds it to the
 * banner container, so it is a plain view.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
