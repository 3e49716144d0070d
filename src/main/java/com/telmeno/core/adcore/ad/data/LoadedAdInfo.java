package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/** What is known of the ad a worker loaded: its network, its kind, its unit id and its eCPM. */
public class LoadedAdInfo {
    private String sourceId;
    private AdSourceType adType;
    private String placementId;
    private double ecpm;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public AdSourceType getAdType() {
        return adType;
    }

    public void setAdType(AdSourceType adType) {
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }
}
