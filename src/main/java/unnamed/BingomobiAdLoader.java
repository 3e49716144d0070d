package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * Base of the Haorui (Bingomobi) loaders: the SDK needs an Activity to load, prices the filled ad itself
 * (eCPM in cents), and tells its platform error before its plain onAdError.
 */
public abstract class BingomobiAdLoader extends AdLoader {
    /** The last platform error of the SDK (its onAdError carries none). */
    protected int errorCode;
    protected String errorMessage;

    public BingomobiAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** The SDK loads only with an Activity: without one this unit fails and the next one is tried. */
    protected boolean checkActivityContext() {
        if (context instanceof Activity) {
            return true;
        }
        loadFailStat("haorui needs an activity context");
        loadNext();
        return false;
    }

    /** Takes the SDK's price of the filled ad (cents) as this unit's eCPM; an unusable price leaves it as it was. */
    protected void reportEcpm(String ecpmInCents) {
        if (TextUtils.isEmpty(ecpmInCents)) {
            return;
        }
        try {
            setCurADSourceEcpmPrice(Double.parseDouble(ecpmInCents) / 100);
        } catch (NumberFormatException e) {
            loadFailStat("bad ecpm " + ecpmInCents);
        }
    }

    protected void notifyShowFailed(int code, String message) {
        showFailStat(code + "-" + message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
