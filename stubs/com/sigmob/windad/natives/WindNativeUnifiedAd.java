package com.sigmob.windad.natives;

import com.sigmob.windad.StandInServer;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sigmob WindAd SDK's native ad loader: loadAd() answers with the requested number of
 * ads (image ads; a video ad when the placement id ends with "video"), or an error when the placement id is empty.
 */
public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private NativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        String placementId = request.getPlacementId();
        StandInServer.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandInServer.fills(placementId)) {
                listener.onAdError(StandInServer.noFill(), placementId);
                return;
            }
            int pattern = placementId.endsWith("video") ? WindNativeAdData.PATTERN_VIDEO : WindNativeAdData.PATTERN_IMAGE;
            List<WindNativeAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, request.getAdCount()); i++) {
                ads.add(new WindNativeAdData(placementId, pattern));
            }
            listener.onAdLoad(ads, placementId);
        });
    }

    public interface NativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
