package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu MobAds SDK's splash listener. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
