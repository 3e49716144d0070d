package com.telmeno.core.base.common.ad;

/**
 * A request for one ad position: its id and, for tracing, the ids a server would hand with it. Nothing in this
 * build hands them, so both are null.
 */
public class SceneAdRequest {
    private final String adId;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getTraceId() {
        return null;
    }

    public String getPolicyId() {
        return null;
    }
}
