/*
 * Preloaded express banner ad worker: every setting comes from ExpressBannerAd except the ad
 * height, which is fixed at 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class PreloadAdWorker extends ExpressBannerAd{

    public PreloadAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Set after super() so it replaces any height the parent constructor set.
        adHeight = 45;
    }

}
