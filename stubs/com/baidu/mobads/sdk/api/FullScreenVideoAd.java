package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu MobAds SDK's full-screen video: load() fills unless the position id is empty;
 * show() plays the whole video at once (shown, completed, closed).
 */
public class FullScreenVideoAd extends BiddingAd {
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private boolean ready;

    public FullScreenVideoAd(Context context, String positionId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(positionId);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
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
        // Always a play scale of 1 here, while the SDK reports the share actually played and may
        // call onAdSkip instead.
        listener.onAdClose(1f);
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void playCompletion();
    }
}
