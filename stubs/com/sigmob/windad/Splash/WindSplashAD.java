package com.sigmob.windad.Splash;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.StandInServer;
import com.sigmob.windad.WindAdError;

/**
 * Stand-in for the Sigmob WindAd SDK's splash: loadAd() fills unless the placement id is empty; show(container)
 * puts the ad (its placement id) in the container; a click on it reports a click and closes it.
 */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private String bidToken;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String placementId = request.getPlacementId();
        // Unlike the SDK, nothing is fetched: a non-blank placement id fills on the next
        // main-thread turn; the bid token goes unread.
        StandInServer.post(() -> {
            if (!StandInServer.fills(placementId)) {
                listener.onSplashAdLoadFail(StandInServer.noFill(), placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        String placementId = request.getPlacementId();
        if (!ready || container == null) {
            listener.onSplashAdShowError(new WindAdError(600100, "not ready"), placementId);
            return;
        }
        ready = false;
        // A text view stands in for the SDK's creative.
        TextView view = new TextView(container.getContext());
        view.setText("Sigmob splash " + placementId);
        view.setOnClickListener(v -> {
            listener.onSplashAdClick(placementId);
            container.removeView(v);
            listener.onSplashAdClose(placementId);
        });
        container.addView(view);
        listener.onSplashAdShow(placementId);
    }

    public void destroy() {
        ready = false;
    }
}
