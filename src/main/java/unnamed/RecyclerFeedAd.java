/*
 * Loads one native feed ad through the SDK's RecyclerMixAdLoader and fits it into the
 * BingomobiAdLoader flow. loadAfterInit needs an Activity context, then requests a single ad;
 * onAdReady keeps the first result, wraps it in RecyclerNativeAdData, reports its eCPM and
 * advertiser ids, and tells the listener. An empty result or an error moves on with loadNext and
 * records a failure. doShow expects a successful load first, since it casts nativeAdData before
 * rendering, and destroy releases both the loader and the ad data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class RecyclerFeedAd extends BingomobiAdLoader {
    private RecyclerAdData adData;
    private RecyclerMixAdLoader recyclerLoader;

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 初始化广告对象
     */
    public RecyclerFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams requestInfo, String adPositionId) {
        super(context, source, configItem, adListener, requestInfo, adPositionId);
    }

    @Override
    public void loadAfterInit() {
        // Stops before any request when checkActivityContext returns false, so no callback fires.
        if (!checkActivityContext()) {
            return;
        }
        RecyclerMixAdListener recyclerMixAdListener = new RecyclerMixAdListener() {
            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                // An empty or null result is handled as a failed load: the chain moves to the next
                // loader and a failure is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("");
                } else {
                    adData = list.get(0);
                    nativeAdData = new RecyclerNativeAdData(adData, adListener);
                    // recyclerLoader is assigned before loadAd starts, so it is set by the time
                    // this callback runs.
                    reportEcpm(recyclerLoader.eCPM());
                    if (adData.getData() != null) {
                        // Any error while copying advertiser ids is swallowed so onAdLoaded is
                        // still sent.
                        try {
                            mStatisticsAdBean.setAderIds(adData.getData().getAderId());
                            mStatisticsAdBean.setAdFromId(adData.getData().getFromId());
                        } catch (Throwable e) {
                        }
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

            }

            @Override
            public void onAdLoaded(List<RecyclerAdData> list) {

            }

            @Override
            public void onAdRenderFail(String message, int code) {
                // A render failure is reported as a show failure with the SDK's code and message.
                notifyShowFailed(code, message);
            }

            @Override
            public void onAdError() {
                // errorCode and errorMessage hold what onAdPlatformError last stored; if it has
                // not run, they keep their earlier values.
                loadNext();
                loadFailStat(errorCode, String.format("", errorCode, errorMessage));
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Stores the platform error so a following onAdError can report it.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }
        };
        // Requests a single ad for positionId; the listener above receives the results.
        recyclerLoader = new RecyclerMixAdLoader(context, positionId, Integer.valueOf(1), recyclerMixAdListener);
        recyclerLoader.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both checks cover destroy running before a load or after a load that returned nothing.
        if (recyclerLoader != null) {
            recyclerLoader.destroy();
        }
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        ((RecyclerNativeAdData)nativeAdData).attachActivity(activity);
        // The activity is attached to the ad data before rendering the native view.
        renderNativeView();
    }

    @Override
    public boolean isVideo() {
        // False before any ad has loaded; otherwise true only when the pattern type equals 2.
        return adData != null && adData.getAdPatternType() == 2;
    }
}
