/*
 * Reuses the express interstitial adapter for a splash slot. The constructor passes every argument
 * to ExpressInterstitialAdapter unchanged. The single override reports AdSourceType.SPLASH, so
 * loading and showing stay the adapter's work while the ad is typed as a splash wherever
 * getAdSourceType is read.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduExpressSplashAdWorker extends ExpressInterstitialAdapter {
    public BaiduExpressSplashAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns the fixed SPLASH type, independent of config or load state.
     */
    @Override
    protected AdSourceType getAdSourceType() {
                                long start = System.currentTimeMillis();
                                AdSourceType sourceType = AdSourceType.SPLASH;
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1700818667695L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return sourceType;
    }
}
