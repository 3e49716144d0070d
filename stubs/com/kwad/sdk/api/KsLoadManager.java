/* Stand-in for the Kuaishou (kwad) ad SDK (com.kwad, closed AAR, not served): called members only. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Loads answered on the main thread from the request: a position id of 0 or less gets "no fill" (40003);
 * otherwise scene.getAdNum() plain ads (one for a splash).
 */
public class KsLoadManager {
    public static final int NO_FILL = 40003;

    KsLoadManager() {
    }

    /** A bid request token for server bidding, from the scene. */
    public String getBidRequestToken(KsScene scene) {
        // In this stub the token is only posId*31+7 in hex (posId 1 gives "26"), or empty for ids
        // 0 or less, not a token made by the SDK.
        return scene.getPosId() <= 0 ? "" : Long.toHexString(scene.getPosId() * 31 + 7);
    }

    /**
     * No network request is made in this stub. Any position id above 0 fills after one main-loop
     * turn, so no error code other than 40003 ever reaches a listener.
     */
    private static <T> void answer(KsScene scene, Function<KsScene, T> make, java.util.function.Consumer<List<T>> fill,
                                   ErrorListener error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                error.onError(NO_FILL, "no fill");
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(make.apply(scene));
            }
            fill.accept(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, KsRewardVideoAd::new, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }, listener::onError);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, KsFullScreenVideoAd::new, ads -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        }, listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        }, listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ads.get(0));
        }, listener::onError);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, KsFeedAd::new, listener::onFeedAdLoad, listener::onError);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, KsDrawAd::new, listener::onDrawAdLoad, listener::onError);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, KsNativeAd::new, listener::onNativeAdLoad, listener::onError);
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
