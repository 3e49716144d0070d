/*
 * Chooses and builds the ad loader for one ad source and one position config. The source type
 * string is tested against a single decoded source name; only on a match does the position's ad
 * type pick which loader class to construct, and every branch passes the same six arguments
 * through unchanged. Any other combination leaves the result null: a null source (its type becomes
 * ""), a null config (type -1), an unmatched source, or an ad type with no case. Callers therefore
 * have to handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class GdtLoaderFactory {

    /**
     * Returns a new, not yet loaded loader, or null when the source or ad type is not handled
     * here. The clickId value is passed to the loader's constructor as is and is not read in this
     * method.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams,String clickId) {
        long startTime = System.currentTimeMillis();
        BaseRewardVideoLoader loader = null;
        // A null source or config is replaced by a value that matches no case (the empty string,
        // or -1), so neither one throws here.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        int sourceIndex = -1;
        // The hash case only narrows the check; the equals test below decides the match, so a
        // different string with the same hash still gets sourceIndex -1.
        switch (sourceType.hashCode()) {
            case 70423:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
                break;
            default:
                break;
        }
        switch (sourceIndex) {
            case 0:
                // Ad types with no case here, such as 1, 2, 4 or 5, leave loader null. For
                // example, ad type 8 builds the splash worker and 23 builds the reward video
                // loader.
                switch (adType) {
                    case 3:
                        loader = new GdtNativeExpressAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 6:
                        loader = new RewardVideoAdWrapper(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 7:
                        loader = new TencentNativeAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 8:
                        loader = new GdtSplashAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 9:
                        loader = new GdtHalfScreenInterstitialAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 10:
                        loader = new BannerAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 11:
                        loader = new GdtNativeAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 12:
                        loader = new GdtInterstitialAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 13:
                        loader = new TypeThirteenAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 22:
                        loader = new BannerAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                    case 23:
                        loader = new GdtRewardVideoAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams,clickId);
                        break;
                }
                break;
            default:
                break;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1700818668841L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Still null when either switch found no case, since loader is only assigned inside a
        // matched branch.
        return loader;
    }    
}
