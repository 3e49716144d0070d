/*
 * Native ad loader variant that shows its ad as an interaction ad. Showing delegates to the
 * inherited renderNativeInteraction, and the reported source type is always
 * AdSourceType.INTERACTION. The constructor passes every argument straight to NativeAdLoader
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAd extends NativeAdLoader {
    public NativeInteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams loaderParams, String currentReqId) {
        super(context, adSource, positionConfigItem, adListener, loaderParams, currentReqId);
    }

    /**
     * Receives the activity the ad is shown in; all rendering work is left to the inherited
     * renderNativeInteraction, with no extra checks here.
     */
    @Override
    protected void doShow(Activity act) {
        long ts = System.currentTimeMillis();
        try {
            renderNativeInteraction(act);
        }finally {
            long te = System.currentTimeMillis() - ts;
            if (te > 1700818667211L) {
                System.out.println(te + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns a fixed value that does not depend on the configured AdSource, so every instance
     * reports the interaction type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long ts = System.currentTimeMillis();
        try {
            return AdSourceType.INTERACTION;
        }finally {
            long te = System.currentTimeMillis() - ts;
            if (te > 1700818667211L) {
                System.out.println(te + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
