/*
 * Maps a position's ad type to one of this platform's loader classes, but only when the source
 * type equals one decoded platform name; otherwise it returns null. Each branch passes the same
 * six arguments to the chosen constructor.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KuaishouLoaderFactory {

    /**
     * Returns a fresh loader or null. Callers cannot tell an unknown platform apart from an
     * unsupported ad type, since both give null.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String platFromId) {
        long time1 = System.currentTimeMillis();
        AdLoader adLoader = null;
        // Null inputs become "" and -1, which fail the platform check or match no case, so a null
        // source or config yields null instead of throwing.
        String adPlatform = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types 6 and 8, and any value above 11 or below 1, have no case, so adLoader
                // stays null. For example, ad type 4 gives the reward video adapter and 11 the
                // full-screen ad.
                switch (adType) {
                    case 1:
                        //信息流
                        adLoader = new KsFeedAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 2:
                        adLoader = new NativeAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 3:
                        //开屏
                        adLoader = new KsSplashAd(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 4:
                        //激励视频
                        adLoader = new KsRewardVideoAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 5:
                        //全屏视频
                        adLoader = new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 7:
                        adLoader = new DrawAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 9:
                        //插屏
                        adLoader = new KsInterstitialWorker(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;

                    case 10:
                        //全屏原生广告
                        adLoader = new NativeInteractionAd(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;
                    case 11:
                        adLoader = new KsFullScreenAd(context, adSource, positionConfigItem, listener, adWorkerParams, platFromId);
                        break;
                }
        }
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818667217L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the platform name did not match or no ad type case applied.
        return adLoader;
    }
}
