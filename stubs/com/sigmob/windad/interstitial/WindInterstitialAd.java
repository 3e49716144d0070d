package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandInServer;
import com.sigmob.windad.WindAdError;

import java.util.Map;

/**
 * Stand-in for the Sigmob WindAd SDK's interstitial (full video): loadAd() fills unless the placement id is
 * empty; show() plays it through at once (start, end, closed).
 */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;
    private String bidToken;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String placementId = request.getPlacementId();
        // Unlike the SDK, nothing is fetched: a non-blank placement id fills on the next
        // main-thread turn.
        StandInServer.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandInServer.fills(placementId)) {
                listener.onInterstitialAdLoadError(StandInServer.noFill(), placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        String placementId = request.getPlacementId();
        if (!ready) {
            listener.onInterstitialAdPlayError(new WindAdError(600100, "not ready"), placementId);
            return;
        }
        ready = false;
        // The ad plays through at once: no video, no click, options ignored.
        listener.onInterstitialAdPlayStart(placementId);
        listener.onInterstitialAdPlayEnd(placementId);
        listener.onInterstitialAdClosed(placementId);
    }

    public void destroy() {
        ready = false;
    }
}
