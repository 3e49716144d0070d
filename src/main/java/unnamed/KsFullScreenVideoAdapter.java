/*
 * Adapts one Kuaishou full-screen video ad into the shared ad-worker flow. Loading waits for the
 * SDK to be ready, asks the load manager for an ad and keeps the first one returned. On a failure
 * or an empty result it moves on to the next source and records the failure. Showing attaches an
 * interaction listener that turns SDK playback events into calls on the shared listener, then
 * starts playback in the given activity. A show only works after a load has set the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Set only by a successful load; doShow and getAdvertisersInformation both read it, so a show
     * before a load reports a show failure.
     */
    private KsFullScreenVideoAd videoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected void loadAd() {
        // The request runs only through runIfSdkReady, so the load manager is never called before
        // the SDK is ready.
        runIfSdkReady(()->requestAd());
    }

    private void requestAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.error(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + s);
                // Moving on to the next source comes before the failure is recorded, and the
                // failure text joins the error code and message.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtil.error(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first item are all treated as a failed
                // load; only the first ad is kept.
                if(list != null && list.size() > 0 && list.get(0) != null) {
                    videoAd = list.get(0);
                    applyStatisticsExtras(videoAd.getMediaExtraInfo());
                    // The price is set only when the eCPM is positive and is divided by 100, so an
                    // eCPM of 1500 becomes 15.0.
                    if (videoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(videoAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // The ad must exist, still be enabled, and have an activity to show in; otherwise the
        // listener hears onAdShowFailed and nothing is played.
        if (videoAd != null && videoAd.isAdEnable() && activity != null) {
            // The listener is attached before showFullScreenVideoAd so that no playback event is
            // missed.
            videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    if(adListener!=null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Closing the page reports the reward finish before the close, so
                        // listeners see both, in that order, on every dismiss.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    if(adListener!=null){
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    if(adListener!=null){
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged, so the shared listener is not told about
                    // them.
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + i1);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    if(adListener!=null){
                        // Playback start is what the shared listener counts as the ad being shown.
                        adListener.onAdShowed();
                    }
                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig config = builder.showLandscape(false).build();
            // A mutedConfig of 0 keeps the SDK's sound default. 1 turns sound off, and any other
            // value, such as 2, turns it on.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            videoAd.showFullScreenVideoAd(activity, config);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This full-screen ad reports itself to the framework as a reward video source.
        return AdSourceType.REWARD_VIDEO;
    }

    // Reads the ad's internal AdInfo through reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // The field is looked up on the ad's runtime class. A missing field or a null ad throws,
        // and the error goes to the caller.
        Field adInfoField = videoAd.getClass().getDeclaredField(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(videoAd);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true lets the framework use the eCPM price set during loading.
        return true;
    }

}
