package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Baidu MobAds SDK's splash: load() fills unless the position id is empty; show(container)
 * puts the ad (its title) in the container and reports it present.
 */
public class SplashAd extends BiddingAd {
    private final Context context;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private String appSid;
    private boolean ready;
    private boolean destroyed;

    public SplashAd(Context context, String positionId, RequestParameters parameters, SplashInteractionListener listener) {
        super(positionId);
        this.context = context;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        StandInServer.post(() -> {
            if (destroyed) {
                return;
            }
            if (!StandInServer.fills(positionId)) {
                listener.onAdFailed(StandInServer.NO_FILL);
                return;
            }
            ecpmLevel = StandInServer.ecpmLevel(positionId);
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onAdFailed("not ready");
            return;
        }
        ready = false;
        TextView view = new TextView(container.getContext());
        view.setText("Baidu splash " + positionId);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        // No countdown follows: this class never calls onAdDismissed and the view stays in the
        // container, while the SDK dismisses the splash after its countdown or a skip.
        listener.onAdPresent();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
