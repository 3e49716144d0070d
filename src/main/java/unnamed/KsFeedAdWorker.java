/*
 * Loads a single Kuaishou feed ad through the KsAdSDK load manager and later places its view into
 * the banner container supplied in the worker params. loadAd configures a scene and hands
 * loadFeedAd to runIfSdkReady. The asynchronous callback then either keeps the first returned ad
 * and wires its interaction events to adListener before reporting onAdLoaded, or falls through to
 * loadNext and records a load failure. The feedAd and interactionListener fields are written only
 * by that callback, so doShow and getAdvertisersInformation rely on a successful load having
 * finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Feed-ad variant of the Kuaishou bidding loader; until a load succeeds, both fields below are
 * null and doShow does nothing.
 */
public class KsFeedAdWorker extends KuaishouBiddingLoader {

    /**
     * First ad from the most recent successful load; a later success replaces it, and a failed
     * load leaves any earlier value in place.
     */
    private KsFeedAd feedAd;

    /**
     * Built anew for each loaded ad and kept so doShow can attach it again right before the view
     * is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkType) {
        super(ctx, adConfig, mPositionConfigItem, adListener, params, sdkType);
    }


    /**
     * The scene is built once here from the caller's builder; results arrive later through the
     * FeedAdListener, not as a return value.
     */
    private void loadFeedAd(KsScene.Builder builder) {
        long methodTime= System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long methodTime= System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // An SDK error moves on to the next ad source, then records the error code and
                // message together as the failure reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long methodCurrentTime = System.currentTimeMillis();
                if((methodCurrentTime-methodTime)>1700818667213L){
                    System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long methodTime= System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load
                // and go to the else branch; only index 0 is used, matching the adNum(1) request
                // in loadAd.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    // The ad's media extra info is passed to the statistics before any callbacks
                    // are wired, so it is recorded even if the ad is never shown.
                    applyStatisticsExtras(feedAd.getMediaExtraInfo());

                    // Video feed ads start muted.
                    feedAd.setVideoSoundEnable(false);
                    // Dislike is reported to adListener as onAdClosed, click as onAdClicked and
                    // show as onAdShowed; the two download-tips dialog callbacks forward nothing.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDislikeClicked() {
                            long methodTime= System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long methodCurrentTime = System.currentTimeMillis();
                            if((methodCurrentTime-methodTime)>1700818667213L){
                                System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long methodTime= System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long methodCurrentTime = System.currentTimeMillis();
                            if((methodCurrentTime-methodTime)>1700818667213L){
                                System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long methodTime= System.currentTimeMillis();
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long methodCurrentTime = System.currentTimeMillis();
                            if((methodCurrentTime-methodTime)>1700818667213L){
                                System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long methodTime= System.currentTimeMillis();
                            long methodCurrentTime = System.currentTimeMillis();
                            if((methodCurrentTime-methodTime)>1700818667213L){
                                System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long methodTime= System.currentTimeMillis();
                            long methodCurrentTime = System.currentTimeMillis();
                            if((methodCurrentTime-methodTime)>1700818667213L){
                                System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so click and show events
                    // are already forwarded by the time the listener learns the ad is ready.
                    feedAd.setAdInteractionListener(interactionListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same failure path as onError, but with a fixed reason, since there is no SDK
                    // error code here.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long methodCurrentTime = System.currentTimeMillis();
                if((methodCurrentTime-methodTime)>1700818667213L){
                    System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long methodCurrentTime = System.currentTimeMillis();
        if((methodCurrentTime-methodTime)>1700818667214L){
            System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long methodTime= System.currentTimeMillis();
        // The ad's feed view is checked for an existing parent because Android's addView throws
        // IllegalStateException for a child that already belongs to a hierarchy, so a second
        // doShow call with the same view is a no-op.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The listener is set again before the view goes into the container, keeping event
                // forwarding tied to this worker when the view is displayed.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long methodCurrentTime = System.currentTimeMillis();
        if((methodCurrentTime-methodTime)>1700818667214L){
            System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws if no ad has loaded (feedAd null), if the named field is absent, or if its value
        // is not an AdInfo; callers receive these as the declared Throwable.
        long methodTime= System.currentTimeMillis();
        // Reads the AdInfo held in a private field of the loaded feed ad
        Field objField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        objField.setAccessible(true);
        AdInfo adInfo = (AdInfo) objField.get(feedAd);
        long methodCurrentTime = System.currentTimeMillis();
        if((methodCurrentTime-methodTime)>1700818667214L){
            System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long methodTime= System.currentTimeMillis();
        long methodCurrentTime = System.currentTimeMillis();
        if((methodCurrentTime-methodTime)>1700818667214L){
            System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long methodTime= System.currentTimeMillis();
        KsScene.Builder builder = buildScene();
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int w = params.getBannerContainer().getWidth();
            // A container that has not been laid out yet reports width 0; in that case no width is
            // set and the scene keeps the builder's own setting, while a container 1080 pixels
            // wide makes the request width 1080.
            if (w != 0) {
                builder.width(w);
            }
        }
        // The builder is captured as configured above; runIfSdkReady decides when loadFeedAd
        // actually runs, so no ad state changes before this method returns.
        runIfSdkReady(() -> loadFeedAd(builder));
        long methodCurrentTime = System.currentTimeMillis();
        if((methodCurrentTime-methodTime)>1700818667213L){
            System.out.println(methodCurrentTime-methodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
