/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import java.util.Map;

/** What is asked for: the position, how many ads, their width, the bid answer and reward callback data. */
public class KsScene {
    private final long posId;
    private int adNum = 1;
    private int width;
    private String bidResponse;
    private Map<String, String> rewardCallbackExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int num) {
            scene.adNum = num;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            scene.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
