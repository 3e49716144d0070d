package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu MobAds SDK's reward video: load() fills unless the position id is empty; show()
 * plays the whole video at once (shown, played to the end, reward verified, closed).
 */
public class RewardVideoAd extends BiddingAd {
    private final RewardVideoAdListener listener;
    private String appSid;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private RequestParameters requestParameters;
    private boolean ready;

    public RewardVideoAd(Context context, String positionId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(positionId);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        StandInServer.post(() -> {
            if (!StandInServer.fills(positionId)) {
                listener.onAdFailed(StandInServer.NO_FILL);
                return;
            }
            ecpmLevel = StandInServer.ecpmLevel(positionId);
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready) {
            listener.onAdFailed("not ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.playCompletion();
        // Always verified here, before close; the SDK checks the reward and may pass false.
        listener.onRewardVerify(true);
        // Always a play scale of 1, the whole video, where the SDK reports the share actually
        // played.
        listener.onAdClose(1f);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);

        void playCompletion();
    }
}
