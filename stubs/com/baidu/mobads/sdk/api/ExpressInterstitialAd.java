/*
 * The stored app sid and request parameters are never read here; the answer rests on the position
 * id alone, while the SDK sends them with its network request.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Baidu MobAds SDK's template interstitial: load() fills unless the position id is empty
 * (no ad: onNoAd); show() exposes it on the activity.
 */
public class ExpressInterstitialAd extends BiddingAd {
    private ExpressInterstitialListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String positionId) {
        super(positionId);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        StandInServer.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandInServer.fills(positionId)) {
                listener.onNoAd(StandInServer.NO_FILL_CODE, StandInServer.NO_FILL);
                return;
            }
            ecpmLevel = StandInServer.ecpmLevel(positionId);
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onADExposureFailed();
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onADExposed();
        }
    }
}
