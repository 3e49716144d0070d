/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.GdtStandInAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/** Half-screen (loadAD/show) or full-screen (loadFullScreenAD/showFullScreenAD) interstitial. */
public class UnifiedInterstitialAD extends GdtStandInAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, Object> extra, String token) {
        super(posId, token);
        this.listener = listener;
    }

    /**
     * The option is ignored in this stub, while the SDK applies it to the ad's video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        answer(this::received, listener::onNoAD);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    private void received() {
        loaded = true;
        listener.onADReceive();
        listener.onVideoCached();
        listener.onRenderSuccess();
    }

    /**
     * This stub draws nothing: opened, exposure and the media callbacks fire at once, and
     * onADClosed waits for close().
     */
    public void show(Activity activity) {
        if (!loaded || isDestroyed()) {
            listener.onNoAD(new AdError(4014, "not loaded"));
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /** Closes the shown ad (the user's close button). */
    public void close() {
        listener.onADClosed();
    }
}
