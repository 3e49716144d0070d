/*
 * Gives a concrete worker type by passing every constructor argument unchanged to RecyclerFeedAd
 * and adding no behaviour of its own.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class DefaultAdWorker extends RecyclerFeedAd {
    public DefaultAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener lsn, AdWorkerParams adWorkerParams, String subModuleName) {
        super(context, adSource, positionConfigItem, lsn, adWorkerParams, subModuleName);
    }
}
