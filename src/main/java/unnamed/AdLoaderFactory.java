/*
 * Chooses an AdLoader for one ad source and position config. If the source type matches one
 * string, a switch on the position's ad type builds the worker for that code, passing all six
 * arguments through unchanged. Codes with no case (3, 9, 10, 11, 13, 14, 18, 19, 24 and anything
 * above 27 or below 1) and non-matching sources return null. Two pairs of codes share a class: 12
 * and 26 both build NativeExpressAdWorker, and 5 and 27 both build FeedAdLoader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener, AdWorkerParams loaderParams, String uuid) {
        long ts_ = System.currentTimeMillis();
        try {
            // The declared type is CsjBiddingAdLoader, so every worker class built in the switch
            // must extend or implement it; null remains the result when no case runs.
            CsjBiddingAdLoader adloader = null;
            // An empty type stands in for a null source so that the equals call below does not
            // throw on a missing source.
            String adSourceType = "";
            if (adSource != null) {
                adSourceType = adSource.getSourceType();
            }
            // A value of -1 stands in for a null config and matches no case, so a missing config
            // always produces null.
            int adType = -1;
            if (adItem != null) {
                adType = adItem.getAdType();
            }

            // Only this single source type is dispatched; String.equals is case-sensitive, so a
            // type that differs only in letter case falls through to null.
            if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                // The switch has no default branch, so an unlisted code leaves adloader null.
                // Example: adType 7 builds FullScreenVideoAdWorker, while adType 20 builds
                // FullScreenVideoWorker.
                switch (adType) {
                    case 1:
                        adloader = new TtNativeAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 2:
                        adloader = new TtNativeAdProvider(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 4:
                        adloader = new SplashAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 5:
                        adloader = new FeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 6:
                        adloader = new CsjRewardVideoAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 7:
                        adloader = new FullScreenVideoAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 8:
                        adloader = new ExpressBannerAd(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 12:
                        adloader = new NativeExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 15:
                        adloader = new DrawFeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 16:
                        adloader = new BannerExpressAd(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 17:
                        adloader = new ToutiaoExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 20:
                        adloader = new FullScreenVideoWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 21:
                        adloader = new PangleFullVideoAd(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 22:
                        adloader = new TtFullScreenRewardAd(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 23:
                        adloader = new PreloadAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 25:
                        adloader = new TtBiddingAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 26:
                        // Same class as case 12; the two codes are not told apart when the worker
                        // is constructed.
                        adloader = new NativeExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                    case 27:
                        // Same class as case 5; the two codes end up with identical workers.
                        adloader = new FeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid);
                        break;
                }
            }
            // May be null for an unknown source or ad type, so callers must check the result
            // before using the loader.
            return adloader;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818668789L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
