package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob WindAd SDK's native ad event listener. */
public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
