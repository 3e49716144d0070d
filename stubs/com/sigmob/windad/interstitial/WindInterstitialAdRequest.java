package com.sigmob.windad.interstitial;

import java.util.Map;

/** Stand-in for the Sigmob WindAd SDK's interstitial (full video) request. */
public class WindInterstitialAdRequest {
    private final String placementId;
    /**
     * userId and options are never read here, unlike in the SDK.
     */
    private final String userId;
    private final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }
}
