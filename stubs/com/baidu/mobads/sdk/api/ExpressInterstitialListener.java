package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu MobAds SDK's template interstitial listener. */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onADExposed();

    void onADExposureFailed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onLpClosed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
