// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by any registry):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final float expressWidth;
    private final float expressHeight;
    private final String userId;
    private final String mediaExtra;
    private final int orientation;
    private final int nativeAdType;
    private final String bidAdm;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
        orientation = b.orientation;
        nativeAdType = b.nativeAdType;
        bidAdm = b.bidAdm;
    }

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }
    public int getImgAcceptedWidth() { return imageWidth; }
    public int getImgAcceptedHeight() { return imageHeight; }
    public float getExpressViewAcceptedWidth() { return expressWidth; }
    public float getExpressViewAcceptedHeight() { return expressHeight; }
    public String getUserID() { return userId; }
    public String getMediaExtra() { return mediaExtra; }
    public int getOrientation() { return orientation; }
    public int getNativeAdType() { return nativeAdType; }
    public String getBidAdm() { return bidAdm; }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private String userId;
        private String mediaExtra;
        private int orientation;
        private int nativeAdType;
        private String bidAdm;
        private String primeRit;
        private int adloadSeq;
        private boolean renderControl;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { this.adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { imageWidth = width; imageHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }
        public Builder setUserID(String userId) { this.userId = userId; return this; }
        public Builder setMediaExtra(String extra) { this.mediaExtra = extra; return this; }
        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }
        public Builder setNativeAdType(int type) { this.nativeAdType = type; return this; }
        public Builder setPrimeRit(String primeRit) { this.primeRit = primeRit; return this; }
        public Builder setAdloadSeq(int seq) { this.adloadSeq = seq; return this; }
        public Builder supportRenderControl() { this.renderControl = true; return this; }
        public Builder withBid(String adm) { this.bidAdm = adm; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
