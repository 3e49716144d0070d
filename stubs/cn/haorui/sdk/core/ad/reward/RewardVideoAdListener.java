package cn.haorui.sdk.core.ad.reward;

import cn.haorui.sdk.core.loader.AdPlatformError;

import java.util.Map;

/** Stand-in for the Haorui SDK's reward video listener. */
public interface RewardVideoAdListener {
    void onAdLoaded(RewardVideoAd ad);

    void onAdReady(RewardVideoAd ad);

    void onVideoCached();

    void onAdExposure();

    void onReward(Map<String, Object> rewardInfo);

    void onAdClosed();

    void onAdRenderFail(String adId, int code);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);
}
