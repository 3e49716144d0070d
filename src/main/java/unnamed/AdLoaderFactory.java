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
            CsjBiddingAdLoader adloader = null; // mended: was BaseAdLoader2 (missing), the same CSJ loader base as CsjBiddingAdLoader
            String adSourceType = "";
            if (adSource != null) {
                adSourceType = adSource.getSourceType();
            }
            int adType = -1;
            if (adItem != null) {
                adType = adItem.getAdType();
            }

            if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 1:
                        adloader = new TtNativeAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType1 (missing)
                        break;
                    case 2:
                        adloader = new TtNativeAdProvider(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType2 (missing)
                        break;
                    case 4:
                        adloader = new SplashAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType4 (missing)
                        break;
                    case 5:
                        adloader = new FeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType5 (missing)
                        break;
                    case 6:
                        adloader = new RewardVideoAdWorker3(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType6 (missing)
                        break;
                    case 7:
                        adloader = new FullScreenVideoAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType7 (missing)
                        break;
                    case 8:
                        adloader = new ExpressBannerAd(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType8 (missing)
                        break;
                    case 12:
                        adloader = new NativeExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType12 (missing)
                        break;
                    case 15:
                        adloader = new DrawFeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType15 (missing)
                        break;
                    case 16:
                        adloader = new BannerExpressAd(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType16 (missing)
                        break;
                    case 17:
                        adloader = new ToutiaoExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType17 (missing)
                        break;
                    case 20:
                        adloader = new FullScreenVideoWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType20 (missing)
                        break;
                    case 21:
                        adloader = new PangleFullVideoAd(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType21 (missing)
                        break;
                    case 22:
                        adloader = new TtFullScreenRewardAd(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType22 (missing)
                        break;
                    case 23:
                        adloader = new PreloadAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType23 (missing)
                        break;
                    case 25:
                        adloader = new TtBiddingAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType25 (missing)
                        break;
                    case 26:
                        adloader = new NativeExpressAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType26 (missing)
                        break;
                    case 27:
                        adloader = new FeedAdLoader(ctx, adSource, adItem, adListener, loaderParams, uuid); // mended: was AdWorkerType27 (missing)
                        break;
                }
            }
            return adloader;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818668789L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
