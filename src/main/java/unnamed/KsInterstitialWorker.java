/*
 * Loads and shows one interstitial ad through the ad SDK as a bidding-capable ad source. loadAd
 * passes requestAd to the base class's readiness check. The SDK then reports an error, an empty
 * result or a list of ads, and the first ad is stored in interstitialAd with an interaction
 * listener that relays clicks, shows, page dismissal and skips to adListener. doShow and
 * getAdvertisersInformation both use that stored ad, so they rely on a successful load first.
 * Failed loads move on to the next source with loadNext and record the reason with loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialWorker extends KuaishouBiddingLoader {

    /**
     * Stays null until a load succeeds, and while it is null doShow does nothing.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built once per successful load and attached again before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    private void requestAd() {
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {

                // Logs the SDK error code and message together.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // A failed request hands over to the next source, then records the code and
                // message as the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list is treated like an error: no ad is kept and the next source
                // is tried.
                if (list == null || list.size() == 0) {

                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used; any further entries in the list are dropped.
                interstitialAd = list.get(0);
                // Passes the SDK's media extra info to the statistics before success is reported.
                applyStatisticsExtras(interstitialAd.getMediaExtraInfo());
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Only logs; the close is reported to adListener from onPageDismiss
                        // instead.
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // Video start, end and error callbacks only log and reach no listener.
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {

                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);

                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                };

                interstitialAd.setAdInteractionListener(interactionListener);

                // Success is reported last, after the ad and listener are stored, so a show
                // started from this callback finds them in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int adErrNum) {

                // Only logs the value; loading success and failure come through the other two
                // callbacks.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adErrNum);

            }
        });
    }


    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity, nothing is shown and no callback fires.
        if (interstitialAd != null) {
            if (activity != null) {

                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
                interstitialAd.setAdInteractionListener(interactionListener);
                // 0 keeps the SDK default, 1 mutes the video
                if (mutedConfig != 0){
                    // Any nonzero value other than 1 turns the sound on, so 2 gives sound and 1
                    // gives silence.
                    playConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                interstitialAd.showInterstitialAd(activity, playConfig);
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object through reflection; any lookup or access
        // failure is thrown to the caller.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        // Returns the first ad info entry, or null when the template is missing or its list is
        // empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports to the bidding logic that an ECPM can be computed for this source.
        return true;
    }

    @Override
    protected void loadAd() {
        // The request goes through the base class's readiness check instead of calling the SDK
        // directly.
        runIfSdkReady(this::requestAd);
    }
}
