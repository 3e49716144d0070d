package cn.haorui.sdk.core.ad.recycler;

import cn.haorui.sdk.core.loader.AdPlatformError;

import java.util.List;

/** Stand-in for the Haorui SDK's feed (recycler) ad listener. */
public interface RecyclerMixAdListener {
    void onAdReady(List<RecyclerAdData> ads);

    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdRenderFail(String message, int code);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
