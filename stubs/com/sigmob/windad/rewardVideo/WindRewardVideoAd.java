package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandInServer;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * Stand-in for the Sigmob WindAd SDK's reward video: loadAd() fills unless the placement id is empty;
 * show() plays the whole video at once (start, end, rewarded, closed).
 */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    private String bidToken;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String placementId = request.getPlacementId();
        StandInServer.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandInServer.fills(placementId)) {
                listener.onRewardAdLoadError(StandInServer.noFill(), placementId);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        String placementId = request.getPlacementId();
        if (!ready) {
            listener.onRewardAdPlayError(new WindAdError(600100, "not ready"), placementId);
            return;
        }
        ready = false;
        listener.onRewardAdPlayStart(placementId);
        listener.onRewardAdPlayEnd(placementId);
        listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
        listener.onRewardAdClosed(placementId);
    }

    public void destroy() {
        ready = false;
    }
}
