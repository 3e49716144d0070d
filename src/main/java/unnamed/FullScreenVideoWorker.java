/*
 * Loads a full-screen video ad through the TTAdSdk native loader, keeps the loaded ad, and shows
 * it later in a given activity. loadAd builds the loader and slot with base-class helpers; on
 * success the callback stores the ad in fullScreenVideoAd and builds interactionListener, which
 * forwards show, click, close, completion and skip events to adListener and to
 * AdControllerManager. doShow does nothing until such a load has succeeded, then reattaches both
 * listeners and shows the ad. On a load error the callback calls loadNext and records a failure
 * stat. readAdvertisersInfo also needs a loaded ad, while getBidToken needs only a freshly built
 * slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Shares its loading, logging, stats and request-id helpers with the base loader and overrides its
 * load, show, type and bidding hooks for this ad format.
 */
public class FullScreenVideoWorker extends unnamed.CsjBiddingAdLoader {
    /**
     * Set only inside onFullScreenVideoAdLoad and cleared by destroy, so it is null before the
     * first successful load and after teardown; doShow and readAdvertisersInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built together with the ad in the load callback, so it stays null until a load succeeds;
     * doShow hands it to the ad again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId){
        // Passes every argument to the base loader unchanged; this subclass sets no state of its
        // own at construction.
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base teardown runs first, then the ad reference is dropped, so a later doShow finds
        // no ad and shows nothing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no ad has loaded yet or the activity is null, the method returns without showing and
        // without notifying adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // A new AdDownloadListener is attached at each show, replacing the one set when the ad
            // loaded.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene constant, and the third argument is
            // passed as null.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false regardless of load state or ad content.
        return false;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The loader and the slot come from base-class helpers; getBidToken builds its slot with
        // the same helper, so the bid token and the load request describe the same slot settings.
        TTAdNative adNative = createTTAdNative();
        AdSlot adSlot = buildAdSlot();
        // The request is asynchronous: loadAd returns once it is issued, and the outcome arrives
        // only through the callbacks below, which run after this method has returned.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the next load attempt is triggered before
                // this failure is recorded; the stat text joins the error code i and the message s
                // with a separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668783L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // The no-argument cache callback only logs, and the one-argument overload further
                // down does nothing, so caching changes no state here.
                LogUtil.info(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668783L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Storing the ad on the outer instance is what lets doShow, destroy and
                // readAdvertisersInfo reach it later.
                FullScreenVideoWorker.this.fullScreenVideoAd = fullScreenVideoAd;
                // Request ids are taken from the ad's media extra info before any listener is
                // attached or adListener is told of the load.
                applyRequestIds(FullScreenVideoWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoWorker.this.fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                // A new listener is created for each successful load and kept in a field so doShow
                // can attach it again before showing.
                FullScreenVideoWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Video tips are taken from params, or an empty string is used when params
                        // is null, so the controller never receives null from this call.
                        AdControllerManager.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668783L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668783L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent immediately before onAdClosed on every close,
                            // whether the video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668783L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The controller is notified of completion even when adListener is null.
                        AdControllerManager.getInstance(application).onVideoFinish();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668783L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668783L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The interaction listener is attached before onAdLoaded is sent, so events
                // arising after the loaded notification are already forwarded.
                FullScreenVideoWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1700818668783L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668783L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The type reported for this full-screen video worker is INTERACTION.
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The token is computed from a newly built slot, not from the loaded ad, so it can be
        // requested before loadAd has run.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot,true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Exceptions thrown while reading by reflection pass straight to the caller, since neither
        // method catches them.
        JSONObject object = readAdvertisersInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    // Walks two nested fields of the loaded ad by reflection and calls a method on the inner object.
    protected JSONObject readAdvertisersInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The first field is read from fullScreenVideoAd, the second from that field's value, and
        // a no-argument method on the inner object supplies the returned JSONObject; a failed
        // lookup at any of the three steps propagates as a Throwable.
        Object fieldValue = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = ReflectUtils.reflect(nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668784L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

}
