package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** What the caller of an AdWorker hands to the loaders: where to put the ad and how to dress it. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
