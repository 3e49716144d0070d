// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout);
    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);
    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);
    void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener);
    void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener);
    void loadFeedAd(AdSlot slot, FeedAdListener listener);
    void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener);
    void loadNativeAd(AdSlot slot, NativeAdListener listener);
    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);
    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    interface DrawFeedAdListener {
        void onError(int code, String message);
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String message);
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
