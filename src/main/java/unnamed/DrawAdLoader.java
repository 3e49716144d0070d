/*
 * Loads one draw-style ad through the Ks ad SDK and places its view in the banner container from
 * the worker params. loadAd passes loadDrawAd2 to runIfSdkReady; the load callback keeps the first
 * ad, hands its media extra info to applyStatisticsExtras, attaches an interaction listener that
 * forwards clicks and shows to adListener, and then reports onAdLoaded. An empty result or an SDK
 * error calls loadNext and then loadFailStat instead. doShow and getAdvertisersInformation both
 * rely on the ad stored by a successful load, so they are only meaningful after onAdLoaded has
 * fired.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdLoader extends KuaishouBiddingLoader {

    /**
     * Written only by a successful load callback and null before that; doShow checks for null, but
     * getAdvertisersInformation does not, so calling it before a load succeeds throws
     * NullPointerException.
     */
    private KsDrawAd drawAd;
    /**
     * Kept in a field so doShow can attach the same listener again before adding the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String adType) {
        super(ctx, adsource, position, listener, params, adType);

    }

    /**
     * Builds the scene from the inherited buildScene builder and requests draw ads asynchronously;
     * this method returns before either callback has run.
     */
    private void loadDrawAd2() {
        long startTime = System.currentTimeMillis();
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used; a null list, an empty list or a null first entry
                // are all treated as no fill and take the failure branch.
                if(list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Statistics extras are applied before the listener is set up and before
                    // onAdLoaded, so they are already in place when the caller reacts to the load.
                    applyStatisticsExtras(drawAd.getMediaExtraInfo());
                    // Only onAdClicked and onAdShow forward to adListener, each behind a null
                    // check; the video playback callbacks only write a log entry.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1700818667214L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded is reported, so a show started
                    // from inside that callback already has click and show forwarding.
                    drawAd.setAdInteractionListener(interactionListener);
                    // Without braces, only the onAdLoaded call depends on this check.
                    if(adListener != null)
                        adListener.onAdLoaded();
                }else{
                    // The failure branch first calls loadNext and then records the failure with a
                    // decoded reason string.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                // The failure reason joins the numeric code and the SDK message around a decoded
                // separator; for example, code 5 with message "x" gives "5", the separator, then
                // "x".
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667215L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no activity is given, and reports nothing to
        // adListener in that case.
        if(drawAd != null &&  activity != null ){
            // An Android view can have only one parent and addView throws IllegalStateException
            // for a child that already has one, so this check keeps a repeated doShow from adding
            // the same draw view twice.
            if(drawAd.getDrawView(activity).getParent() == null) {
                // With no params or no banner container the ad is silently not shown.
                if(  params != null && params.getBannerContainer() != null ) {
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667215L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        AdInfo adInfo = null;
        // adInfoList is used without a null check; the result is its first AdInfo, or null when
        // the template is null or the list is empty.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0 ){
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667215L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667215L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(() -> loadDrawAd2());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667215L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
