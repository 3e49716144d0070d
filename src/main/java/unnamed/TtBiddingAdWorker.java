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
        long $maybeMillis = System.currentTimeMillis();
        long $maybeMillisend = System.currentTimeMillis();
        long $maybeMillisratio = $maybeMillisend - $maybeMillis;
        if ($maybeMillisratio > 1700818668775l) {
            System.out.println($maybeMillisratio + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onLoadFailed() {
        long $maybeMillis = System.currentTimeMillis();
        loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long $maybeMillisend = System.currentTimeMillis();
        long $maybeMillisratio = $maybeMillisend - $maybeMillis;
        if ($maybeMillisratio > 1700818668775l) {
            System.out.println($maybeMillisratio + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long $maybeMillis = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long $maybeMillisend = System.currentTimeMillis();
        long $maybeMillisratio = $maybeMillisend - $maybeMillis;
        if ($maybeMillisratio > 1700818668775l) {
            System.out.println($maybeMillisratio + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
