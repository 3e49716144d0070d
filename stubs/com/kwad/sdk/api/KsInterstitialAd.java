/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsStandInAd {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No dialog opens in this stub: show, start and end fire at once, and closed and dismiss come
     * only from close().
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        markShown();
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
    }

    /** The user closes the shown ad. */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
            listener.onPageDismiss();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
