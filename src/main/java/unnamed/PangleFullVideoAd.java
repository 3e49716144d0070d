/*
 * Loads and shows a full-screen video ad through the TTAdSdk as a bidding ad loader. loadAd builds
 * an ad slot and requests the ad. On success it stores the ad and one interaction listener in
 * fields, and doShow later attaches both again before showing the ad in the given activity. Load
 * errors call loadNext and record a failure stat, while show, click, close, completion and skip
 * events are passed on to adListener. getBidToken builds the same kind of slot to get a bidding
 * token, and getAdvertisersJson reads the loaded ad by reflection, so it needs a successful load
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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

public class PangleFullVideoAd extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; doShow does nothing
     * while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and kept so doShow can attach the same listener again.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener;

    public PangleFullVideoAd(Context context, AdSource sceneAdId, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String preRequestId) {
        super(context, sceneAdId, positionConfigItem, adListener, params, preRequestId);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot3();
        TTAdNative mTTAdNative = createTTAdNative();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On error, loading moves on through loadNext, and the code and message are joined
                // into the recorded failure reason.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            // This overload, which carries the ad, is left empty; readiness is reported from
            // onFullScreenVideoAdLoad instead.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info and are applied before the
                // listeners are set, so they are in place when onAdLoaded fires below.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(PangleFullVideoAd.this));
                fullScreenVideoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // The video tips fall back to an empty string when no params were given.
                        AdControllerManager.getInstance(application).setVideoTips(null != params ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // On close, onRewardFinish is always sent before onAdClosed, whether
                            // or not the video was skipped or completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }

                        // The controller manager is released when playback completes, not when the
                        // ad closes.
                        AdControllerManager.getInstance(application).release();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                };

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
                // onAdLoaded is sent only after the ad and its listener are stored, so a show
                // requested from that callback finds both ready.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Both listeners are set again before each show; with no loaded ad or a null activity the
        // call does nothing.
        if(fullScreenVideoAd != null && activity != null){
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(PangleFullVideoAd.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);

            // Shown with the GAME_GIFT_BONUS scene and a null custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected String getBidToken() {
        AdSlot adSlot = buildAdSlot3();
        // Built from the same slot settings as loadAd, so the token matches the code id and
        // orientation that a later load will request.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    private AdSlot buildAdSlot3() {
        // Every slot, whether for loading or for a token, shares these fixed settings: a 500 by
        // 500 express size, deep-link support and vertical orientation.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // bidAdm is attached only when it is non-empty, so a null or empty value gives a plain
        // request without a bid.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // applyPrimeAdSeq gets the builder after the bid has been attached and just before the
        // slot is built.
        applyPrimeAdSeq(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        // Always true, which marks this loader's ads as video ads.
        return true;
    }

    // Reads the advertiser data out of the SDK's internal fields of the loaded ad
    protected JSONObject getAdvertisersJson() throws Throwable {
        // Reads one field of the ad, then a field of that value, and then calls a method on the
        // result and casts it to JSONObject. Any reflection failure surfaces as the declared
        // Throwable, and a result that is not a JSONObject throws ClassCastException.
        return (JSONObject) ReflectUtils
                .reflect((Object) ReflectUtils
                        .reflect((Object) ReflectUtils
                                .reflect(fullScreenVideoAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSON unchanged and lets its exceptions propagate.
        return getAdvertisersJson();
    }
}
