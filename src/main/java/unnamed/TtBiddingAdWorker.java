/*
 * Bidding ad loader built on CsjBiddingAdLoader. It supplies a bidding token from TTAdSdk, and on
 * a load failure it records the failure and then moves on with loadNext. doShow does no work
 * beyond its timing check. The constructor only forwards its arguments to the parent loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtBiddingAdWorker extends CsjBiddingAdLoader {
    public TtBiddingAdWorker(Context mAppContexts, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adWorkParams, String loadId) {
        super(mAppContexts, adSource, positionConfigItem, adWorkerLoadListener, adWorkParams, loadId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing itself; only the elapsed-time check runs.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818668775l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onLoadFailed() {
        long start = System.currentTimeMillis();
        // The failure stat is recorded before loadNext, so it is logged before the next attempt
        // starts.
        loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818668775l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds the slot with buildAdSlot and asks the TTAdSdk ad manager for a bidding token,
        // passing the extra arguments true and 2 as written.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818668775l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
