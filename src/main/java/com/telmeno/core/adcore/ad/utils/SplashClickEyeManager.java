package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * Keeps the CSJ splash "click eye" (the splash shrunk into a small window after it closes): which
 * splash it is, whether the eye is ready, and the shrink animation into the container's corner.
 */
public class SplashClickEyeManager {
    /** Size of the eye as a share of the splash. */
    static final float EYE_SCALE = 0.3f;
    static final int ANIMATION_TICKS = 10;
    static final long ANIMATION_MILLIS = 300L;

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private SoftReference<View> splashViewRef;
    private SoftReference<View> decorViewRef;
    private boolean clickEyeReady;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashViewRef = new SoftReference<>(splashView);
        this.decorViewRef = new SoftReference<>(decorView);
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public void setClickEyeReady(boolean ready) {
        this.clickEyeReady = ready;
    }

    public void clearClickEye() {
        splashAd = null;
        splashViewRef = null;
        decorViewRef = null;
        clickEyeReady = false;
    }

    /** Shrinks the splash view into the container's bottom-right corner, telling each step, then onReady. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        if (splashView == null || container == null) {
            return;
        }
        float dx = container.getWidth() * (1 - EYE_SCALE) / 2f;
        float dy = container.getHeight() * (1 - EYE_SCALE) / 2f;
        final int[] tick = {0};
        splashView.animate()
                .scaleX(EYE_SCALE).scaleY(EYE_SCALE)
                .translationX(dx).translationY(dy)
                .setDuration(ANIMATION_MILLIS)
                .setUpdateListener(animation -> {
                    int now = (int) (animation.getAnimatedFraction() * ANIMATION_TICKS);
                    if (now > tick[0] && callback != null) {
                        tick[0] = now;
                        callback.onTick(now);
                    }
                })
                .withEndAction(() -> {
                    if (splashView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                    if (callback != null) {
                        callback.onReady();
                    }
                })
                .start();
    }

    public interface AnimationCallback {
        void onTick(int ticks);

        void onReady();
    }
}
