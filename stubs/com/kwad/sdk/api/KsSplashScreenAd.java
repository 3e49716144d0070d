/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd extends KsStandInAd {
    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    /** The splash view; its countdown starts when it is put in a window and ends the ad. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        markShown();
        return new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
                listener.onAdShowEnd();
            }
        };
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
