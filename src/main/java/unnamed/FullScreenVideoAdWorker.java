/*
 * Loads one full-screen video ad through the TTAdNative SDK for an ad position and passes the
 * SDK's load, show, click, skip, completion and close events on to the shared IAdListener. loadAd
 * gets a native loader and an AdSlot from inherited helpers. On success it stores the returned ad
 * and a newly built interaction listener in fields, and doShow reuses both later, so showing has
 * no effect until a load has succeeded. A failed load calls loadNext and records a failure stat.
 * getBidToken asks the SDK manager for a bidding token built from a slot, and
 * getAdvertisersInformation reads a JSON object out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad at a time, because each successful load overwrites videoAd and
 * interactionListener.
 */
public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs. doShow checks it for null, but readMediaExtraInfo
     * reflects on it directly, so that method needs a completed load.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Kept in a field so doShow can attach the same listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener ;

    public FullScreenVideoAdWorker(Context ctx, AdSource adsConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestParam, String thisSceneId){
        super(ctx,adsConfig,positionConfigItem,listener,requestParam,thisSceneId);
    }



    @Override
    protected void loadAd() {
        long t1 = System.currentTimeMillis();
        TTAdNative adNative = createTTAdNative();
        AdSlot slot = buildAdSlot();
        // Results come back through this callback object, not as a return value of loadAd.
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                long t1= System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode+ StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // Calls loadNext before loadFailStat records the failure. The stat text joins
                // errorCode and errorMessage around a separator.
                loadNext();
                loadFailStat(errorCode +  StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1700818668786L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long t1= System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored first because applyRequestIds, doShow and readMediaExtraInfo
                // all read videoAd.
                videoAd = ad;
                // Hands the ad's media extra info to the inherited applyRequestIds.
                applyRequestIds(videoAd.getMediaExtraInfo());
                // Download events for this ad are reported through an AdDownloadListener bound to
                // this worker.
                videoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                // Each callback below forwards one SDK event to adListener, and only when
                // adListener is not null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long t1= System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Publishes the video tips from params to the application-wide
                        // AdControllerManager, or an empty string when params is null.
                        AdControllerManager.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");

                        long t2 = System.currentTimeMillis() - t1;
                        if (t2 > 1700818668786L) {
                            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }



                    /**
                     * 广告点击
                     */
                    @Override
                    public void onAdVideoBarClick() {long t1= System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long t2 = System.currentTimeMillis() - t1;
                        if (t2 > 1700818668786L) {
                            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告被关闭
                     */
                    @Override
                    public void onAdClose() {
                        long t1= System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A close is reported as two events in a fixed order: onRewardFinish
                            // first, then onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long t2 = System.currentTimeMillis() - t1;
                        if (t2 > 1700818668786L) {
                            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    /**
                     * 视频看完
                     */
                    @Override
                    public void onVideoComplete() {long t1= System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion also goes to AdControllerManager, and this call runs even
                        // when adListener is null.
                        AdControllerManager.getInstance(application).onVideoFinish();

                        long t2 = System.currentTimeMillis() - t1;
                        if (t2 > 1700818668786L) {
                            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 跳过视频
                     */
                    @Override
                    public void onSkippedVideo() {long t1= System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long t2 = System.currentTimeMillis() - t1;
                        if (t2 > 1700818668786L) {
                            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener is attached here on load and again in doShow, so the ad has it both
                // after loading and just before it is shown.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after videoAd and both of its listeners are set, so a
                    // caller reacting to it can show the ad at once.
                    adListener.onAdLoaded();
                }

                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1700818668786L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This caching callback only writes a log line and changes no state.
            @Override
            public void onFullScreenVideoCached() {
                long t1= System.currentTimeMillis();
                //视频已缓存
                LogUtil.info(AD_LOG_TAG, this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));

                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1700818668786L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload, which receives the ad, does nothing apart from the timing check.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long t1= System.currentTimeMillis();

                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1700818668786L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns the JSON from readMediaExtraInfo as a plain Object. Any reflection or cast failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long t1= System.currentTimeMillis();
        JSONObject rv =   readMediaExtraInfo();

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }


    /**
     * Reads a field of videoAd, then a field of that value, then calls a no-argument method on the
     * inner object and casts its result to JSONObject. A missing field or method, or a result of
     * another type, makes this throw instead of returning.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable{
        long t1= System.currentTimeMillis();
        // reads two nested fields of the SDK ad object, then calls a method on the inner one
        Object fieldValue = ReflectUtils.reflect(videoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object nestedValue =
                ReflectUtils.reflect(fieldValue)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();
        JSONObject rv = (JSONObject)
                ReflectUtils.reflect(nestedValue)
                        .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Always returns true for this worker type.
     */
    @Override
    protected boolean isVideo() {
        long t1= System.currentTimeMillis();

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long t1= System.currentTimeMillis();
        // Does nothing when no ad has loaded or activity is null, and no listener callback reports
        // that case.
        if (videoAd != null && activity != null) {
            // The stored listener is attached again before every show, so SDK events reach the
            // callbacks built at load time.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long t1= System.currentTimeMillis();
        // Builds a new slot with buildAdSlot instead of reusing the one from loadAd, and returns
        // the token exactly as the SDK manager gives it.
        String rv = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1700818668786L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }
}
