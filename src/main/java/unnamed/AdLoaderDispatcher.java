/*
 * Picks an AdLoader implementation for one ad source and position config. It first matches the
 * source type against a single string, then branches on the position's numeric ad type. A null
 * source or config falls back to an empty type and -1 instead of throwing. Codes 1 to 4 each build
 * one worker class from the same six arguments, and any other code or source type gives null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderDispatcher {
    public static AdLoader createAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adItem, IAdListener adListener, AdWorkerParams loaderParams, String uuid) {
        long ts_ = System.currentTimeMillis();
        try {
            // Declared as SigmobBiddingLoader, so each worker class assigned below must be a
            // subtype of it; it stays null when no branch runs.
            SigmobBiddingLoader adloader = null;
            String adSourceType = "";
            if (adSource != null) {
                adSourceType = adSource.getSourceType();
            }
            // A value of -1 matches none of the branches below, so a null position config always
            // ends with a null result.
            int adType = -1;
            if (adItem != null) {
                adType = adItem.getAdType();
            }
            // Only this one source type is handled, using a case-sensitive equals; every other
            // type returns null. Example: adType 3 here yields a FullVideoAdWorker.
            if (adSourceType.equals(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))) {
                if (adType == 1) {
                    adloader = new SigmobSplashAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                }else if (adType == 2) {
                    adloader = new SigmobRewardVideoAd(ctx, adSource, adItem, adListener, loaderParams, uuid);
                }else if (adType == 3) {
                    adloader = new FullVideoAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                }else if (adType == 4) {
                    adloader = new WindNativeAdWorker(ctx, adSource, adItem, adListener, loaderParams, uuid);
                }
            }
            return adloader;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818667945L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
