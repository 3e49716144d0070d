/*
 * Feed ads from Sigmob are handled by a loader with three parts. loadAd builds a one-placement
 * request, stores the first returned ad in the inherited nativeAdData, and on an empty result or
 * an error records a failure and moves to the next loader. doShow prepares the media view and
 * renders, and destroy releases the ad data and drops the request object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Sigmob native (feed) ad: loads one WindNativeAdData (with the S2S bid token in bidding mode), wraps it in
 * SigmobNativeAd, and renders it with its media view when shown.
 */
public class WindNativeAdWorker extends SigmobBiddingLoader {
    /**
     * This holds the current loader object; it is replaced by each loadAd and cleared in destroy.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;

    public WindNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), 1, null);
        nativeUnifiedAd = new WindNativeUnifiedAd(request);
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> ads, String placementId) {
                // A null or empty list counts as a failure just like onAdError. Only the first ad
                // of a non-empty list is used.
                if (ads == null || ads.isEmpty()) {
                    loadFailStat("no native ad");
                    loadNext();
                    return;
                }
                // The ad is kept even when no listener is set to hear that it loaded.
                nativeAdData = new SigmobNativeAd(ads.get(0), adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(WindAdError error, String placementId) {
                // The failure text reads "code-message" from the SDK error, or a fixed text when
                // the error is null.
                loadFailStat(error == null ? "native load error" : error.getErrorCode() + "-" + error.getMessage());
                loadNext();
            }
        });
        // The token path is used only in bidding mode with a non-empty token; bidding mode with an
        // empty token falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAd.loadAd(bidToken);
        } else {
            nativeUnifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The media view is prepared only for Sigmob ad data, but rendering runs either way.
        if (nativeAdData instanceof SigmobNativeAd) {
            ((SigmobNativeAd) nativeAdData).initMediaView(activity);
        }
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void destroy() {
        // The base is torn down first, then the ad data, and the request object is dropped last.
        super.destroy();
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        nativeUnifiedAd = null;
    }
}
