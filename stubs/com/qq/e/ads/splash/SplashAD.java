/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.GdtStandInAd;

/** A splash fetched first (fetchAdOnly) and shown later in a container (showAd). */
public class SplashAD extends GdtStandInAd {
    private final Context context;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        answer(() -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        }, listener::onNoAD);
    }

    /** Puts the splash in the container and runs its countdown to the end. */
    public void showAd(ViewGroup container) {
        if (!loaded || isDestroyed()) {
            listener.onNoAD(new com.qq.e.comm.util.AdError(4011, "splash not loaded"));
            return;
        }
        View splash = new View(context);
        container.addView(splash, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = fetchDelay; left >= 0; left -= 1000) {
            listener.onADTick(left);
        }
        container.removeView(splash);
        listener.onADDismissed();
    }
}
