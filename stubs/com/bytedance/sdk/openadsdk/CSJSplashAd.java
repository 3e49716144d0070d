// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A splash: its view counts down {@link StandInAds#SPLASH_MILLIS} and closes (close type 2, countdown over). */
public class CSJSplashAd extends StandInAd {
    private final View splashView;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener clickEyeListener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        splashView = StandInAds.adView(context, title());
        splashView.setOnClickListener(v -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(this);
            }
        });
        splashView.findViewWithTag(StandInAds.CLOSE_TAG).setOnClickListener(v -> close(1));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        StandInAds.detach(splashView);
        container.addView(splashView);
        StandInAds.whenAttached(splashView, () -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
            }
            StandInAds.postDelayed(() -> close(2), StandInAds.SPLASH_MILLIS);
        });
    }

    public void showSplashClickEyeView(ViewGroup container) {
        StandInAds.detach(splashView);
        container.addView(splashView);
    }

    private void close(int closeType) {
        if (closed || destroyed) {
            return;
        }
        closed = true;
        StandInAds.detach(splashView);
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClose(this, closeType);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}
