package com.telmeno.core.base.common.ad;

/** A request for one ad position: its id and, for tracing, the ids the server handed with it. */
public class SceneAdRequest {
    private final String adId;
    private String traceId;
    private String policyId;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }
}
