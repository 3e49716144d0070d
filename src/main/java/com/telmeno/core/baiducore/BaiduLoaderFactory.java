/*
 * Turns one unit of a position's config into the Baidu loader for that unit's ad type. The
 * constructor gets the same context, source, unit, listener, params and scene ad id that were
 * passed in, so the loader reports through the listener its caller supplied.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BaiduExpressFeedLoader;
import unnamed.BaiduFeedAd;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduVideoFeedAdLoader;
import unnamed.BaiduFeedAdWorker;
import unnamed.BaiduFeedLoader;
import unnamed.BaiduNativeFeedLoader;
import unnamed.BaiduRewardVideoAdWorker;
import unnamed.ExpressInterstitialAdapter;
import unnamed.BaiduFullScreenVideoWorker;
import unnamed.BaiduRewardVideoAd;
import unnamed.BaiduSplashAdWorker;
import unnamed.BaiduExpressSplashAdWorker;

/**
 * The Baidu network's loaders by the unit's ad type (the numbers follow the Kuaishou factory, KuaishouLoaderFactory,
 * where it has the same kind: 1 feed, 2 native, 3 splash, 4 reward video, 5 full-screen video, 9 interstitial,
 * 10 native shown as interstitial; the other Baidu loaders follow).
 * Registered as {@code LoaderManager.registerSource(source, BaiduLoaderFactory::createAdLoader)}.
 */
public final class BaiduLoaderFactory {
    private BaiduLoaderFactory() {
    }

    /**
     * Only the unit's ad type number picks the class. For example, a unit with type 4 gets a
     * BaiduRewardVideoAd, type 11 gets a BaiduRewardVideoAdWorker, and every call builds a new
     * loader.
     */
    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // A null unit maps to -1, which falls to the default branch, so a missing unit yields no
        // loader instead of a NullPointerException from getAdType.
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            case 1:
                return new BaiduFeedAdWorker(context, source, item, listener, params, sceneAdId);
            case 2:
                return new BaiduFeedAd(context, source, item, listener, params, sceneAdId);
            case 3:
                return new BaiduSplashAdWorker(context, source, item, listener, params, sceneAdId);
            case 4:
                return new BaiduRewardVideoAd(context, source, item, listener, params, sceneAdId);
            case 5:
                return new BaiduFullScreenVideoWorker(context, source, item, listener, params, sceneAdId);
            case 6:
                return new BaiduExpressFeedLoader(context, source, item, listener, params, sceneAdId);
            case 7:
                return new BaiduVideoFeedAdLoader(context, source, item, listener, params, sceneAdId);
            case 8:
                return new BaiduFeedLoader(context, source, item, listener, params, sceneAdId);
            case 9:
                return new ExpressInterstitialAdapter(context, source, item, listener, params, sceneAdId);
            case 10:
                return new BaiduNativeFeedLoader(context, source, item, listener, params, sceneAdId);
            case 11:
                return new BaiduRewardVideoAdWorker(context, source, item, listener, params, sceneAdId);
            case 12:
                return new BaiduExpressSplashAdWorker(context, source, item, listener, params, sceneAdId);
            case 13:
                return new BaiduFeedAdLoader(context, source, item, listener, params, sceneAdId);
            // Any type outside 1 to 13, including 0 and negatives, gets null.
            // AdWorker.startLoaders skips a null loader and goes on with the next unit, so such a
            // unit drops out of the waterfall. The load fails only when no unit of the position
            // yields a loader.
            default:
                return null;
        }
    }
}
