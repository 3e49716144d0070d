/*
 * Loads a Kuaishou splash ad through KsAdSDK, keeps it, and later renders its view into the banner
 * container taken from the worker params. loadAd hands requestAd to runIfSdkReady. A successful
 * load stores splashAd and reports onAdLoaded, while an error or a null ad calls loadNext and
 * records a failure stat. doShow and getAdvertisersInformation both rely on splashAd having been
 * set by an earlier successful load. Display callbacks go to the shared adListener, and both the
 * end of display and a skip are reported as closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Kuaishou splash screen ad loader.
 */
public class KsSplashAd extends KuaishouBiddingLoader {

    public KsSplashAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String loadSortId) {
        super(ctx, adSource, positionConfigItem, adListener, params, loadSortId);
    }

    /**
     * Stays null until onSplashScreenAdLoad delivers a non-null ad, and is read by doShow and
     * getAdvertisersInformation.
     */
    private KsSplashScreenAd splashAd;

    private void requestAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Moves on to the next ad source, then records the failure with the SDK's error
                // code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad on the success callback is handled the same way as a load error.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ksSplashScreenAd;
                // Passes the SDK's media extra info to the statistics before the listener is
                // notified, so the stats are already set when onAdLoaded fires.
                applyStatisticsExtras(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void renderInto(Activity activity, ViewGroup parent) {
        // Dereferences splashAd without a check and relies on doShow having checked it.
        View splashAdView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // A skip and a normal end both map to onAdClosed, so the listener cannot tell the two
            // apart.
            @Override
            public void onSkippedAd() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // When the view is null, nothing is added and no show failure is reported.
        if (splashAdView != null) {
            parent.addView(splashAdView);
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad, params or a banner container, nothing is rendered and no listener
        // callback fires.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            renderInto(activity, params.getBannerContainer());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad template via reflection
        Field declaredField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Makes the private field readable. If the field is missing, getDeclaredField throws
        // NoSuchFieldException, which leaves the method through its declared Throwable.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(splashAd);
        // Takes the first AdInfo, or null when the template is null or its adInfoList is empty.
        AdInfo adInfo = adTemplate == null || adTemplate.adInfoList.size() <= 0 ? null : adTemplate.adInfoList.get(0);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        // requestAd is wrapped in runIfSdkReady instead of being called directly, so the timing of
        // the request depends on the base class's readiness handling.
        runIfSdkReady(() -> requestAd());
    }
}
