/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** What every stand-in ad has: the position it was loaded for, its price (cents) and its extra info. */
public abstract class KsStandInAd {
    protected final KsScene scene;
    private final int ecpm;
    private boolean shown;

    protected KsStandInAd(KsScene scene) {
        this.scene = scene;
        this.ecpm = (int) (100 + scene.getPosId() % 900);
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    protected void markShown() {
        shown = true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("llsid", scene.getPosId() + ":" + ecpm);
        return extra;
    }
}
