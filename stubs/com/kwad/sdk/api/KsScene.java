/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import java.util.Map;

/** What is asked for: the position and how many ads. */
public class KsScene {
    private final long posId;
    private int adNum = 1;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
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
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
