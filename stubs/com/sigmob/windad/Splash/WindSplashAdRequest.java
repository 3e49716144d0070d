package com.sigmob.windad.Splash;

import java.util.Map;

/** Stand-in for the Sigmob WindAd SDK's splash request. */
public class WindSplashAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    /**
     * Never read here, unlike in the SDK; userId and options likewise.
     */
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }
}
