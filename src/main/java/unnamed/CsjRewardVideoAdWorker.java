/*
 * Loads and shows a CSJ rewarded video through TTAdSdk. loadAd asks the SDK for an ad on the slot
 * that buildAdSlot makes. On error it moves to the next source and records the failure. On success
 * it stores the ad, saves its media extra info, attaches download and interaction listeners, and
 * then calls onAdLoaded. doShow, called later with an Activity, starts an action monitor under
 * monitorKey and shows the stored ad. The interaction callbacks turn SDK events into IAdListener
 * calls and statistics, and stop that monitor on show or on video error. getMediaExtraJson reads
 * advertiser data from the stored ad by reflection, so it needs a completed load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.RewardBundleModel;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CsjRewardVideoAdWorker extends CsjBiddingAdLoader{

    /**
     * Null until onRewardVideoAdLoad stores the SDK's ad. doShow does nothing while it is null,
     * and getMediaExtraJson reflects on it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in the load callback and set on the ad there, then set again by doShow just before
     * showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Made of a decoded prefix, the position type and this instance's hashCode. doShow starts the
     * monitor under this key, and onAdShow and onVideoError stop it under the same key.
     */
    private String monitorKey;
    /**
     * Holds one decoded tag and is passed to startMonitor together with monitorKey.
     */
    private ArrayList<String> monitorTags;
    // Guard against onRewardArrived being called multiple times
    private final AtomicBoolean stimulateCalled = new AtomicBoolean(false);

    /**
     * positionConfig must be non-null, since the constructor reads its position type to build
     * monitorKey.
     */
    public CsjRewardVideoAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceConfig, positionConfig, adListener, params, sceneAdId);

        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns silently if there is no loaded ad or no Activity, without any show-failure callback.
     * The monitor is started before showRewardVideoAd so that onAdShow's stopMonitor finds it.
     */
    @Override
    protected void doShow(Activity activity) {
        long methodStartMs = System.currentTimeMillis();

        if (rewardVideoAd != null && activity != null) {
            //设置广告监听并展示
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON from getMediaExtraJson unchanged, and any reflection failure propagates to
     * the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long methodStartMs = System.currentTimeMillis();

        JSONObject result = getMediaExtraJson();

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Always true, so this worker is treated as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long methodStartMs = System.currentTimeMillis();

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Asynchronous: the result comes only through the listener below. Nothing is stored until
     * onRewardVideoAdLoad runs.
     */
    @Override
    protected void loadAd() {
        long methodStartMs = System.currentTimeMillis();

        //create TTAdNative
        TTAdNative ttAdNative = createTTAdNative();
        //create Params
        AdSlot adSlot = buildAdSlot();

        //load Ad
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load failure: logs scene, position, code and message, calls loadNext to move on,
            // then records code and message as the failure statistic.
            @Override
            public void onError(int code, String message) {
                long methodStartMs = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG, CsjRewardVideoAdWorker.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                //load fail
                loadNext();
                //Statistics
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                if (methodLatencyMs > 1700818668779L) {
                    System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Video cached callback, not used
             */
            @Override
            public void onRewardVideoCached() {
                long methodStartMs = System.currentTimeMillis();

                long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                if (methodLatencyMs > 1700818668779L) {
                    System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Video cached callback, not used
             *
             * @param rewardVideoAd
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long methodStartMs = System.currentTimeMillis();

                long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                if (methodLatencyMs > 1700818668779L) {
                    System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Ad loading success callback
             *
             * @param ad
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Load success: stores the ad before using it, because saveMediaExtraInfo and the
                // listener setup below read it through the field.
                long methodStartMs = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                CsjRewardVideoAdWorker.this.rewardVideoAd = ad;
                saveMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                //set Download Listener
                rewardVideoAd.setDownloadListener(new AdDownloadListener(CsjRewardVideoAdWorker.this));

                //set Ad interaction Listener
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    /**
                     * Ad closing callback
                     */
                    @Override
                    public void onAdClose() {
                        // Close: with a listener present, reports onRewardFinish, then records
                        // whether the click was the same one, then reports onAdClosed. With no
                        // listener, none of this runs, including the statistic.
                        long methodStartMs = System.currentTimeMillis();

                        //trigger callback
                        LogUtil.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * Ad display callback
                     */
                    @Override
                    public void onAdShow() {
                        // Show: stopMonitor's result is stored as whether the show came with a
                        // view. saveResuourceId is given the CSJ request id, and its result is
                        // stored as whether the resource repeats. Both are stored before
                        // onAdShowed. The video tips fall back to empty when params is null.
                        long methodStartMs = System.currentTimeMillis();

                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        boolean isSameRes = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameRes);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AdControllerManager.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * Ad click callback
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        // Click: the click-same statistic is recorded only when a listener is
                        // present, and before onAdClicked.
                        long methodStartMs = System.currentTimeMillis();

                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * Video playback completion callback
                     */
                    @Override
                    public void onVideoComplete() {
                        // Playback complete: reports onVideoFinish, then releases the shared
                        // AdControllerManager.
                        long methodStartMs = System.currentTimeMillis();

                        LogUtil.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdControllerManager.getInstance(application).release();

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * Video playback failure callback
                     */
                    @Override
                    public void onVideoError() {
                        // Playback error: stops the monitor and releases the controller. isExpire
                        // is true only when the current time is past the ad's expiration
                        // timestamp; with an expiration of 1000 and a current time of 1500, the
                        // expired suffix is added to the show-fail statistic. It then reports show
                        // failure with code -500.
                        long methodStartMs = System.currentTimeMillis();

                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtil.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        AdControllerManager.getInstance(application).release();
                        boolean isExpire = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpire ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        reportShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * Callback when video ad reward arrives
                     */
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Reward result: an invalid reward only logs, plus onStimulateFail with
                        // the bundle's error code and message when the listener is an
                        // IAdListener2.
                        long methodStartMs = System.currentTimeMillis();

                        RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardAmount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardPropose());
                     if (!isRewardValid) {
                            LogUtil.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getErrorMsg());
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(rewardBundleModel.getErrorCode(), rewardBundleModel.getErrorMsg()));
                            }
                        } else {
                            // Both branches do the same thing; rewardType 0 only adds a debug log.
                            // The compareAndSet on stimulateCalled lets onStimulateSuccess fire at
                            // most once for this worker, because the private flag is never reset.
                            if (rewardType == 0) {
                                LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardBundleModel.getRewardAmount());
                                if (adListener != null && stimulateCalled.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            } else {
                                if (adListener != null && stimulateCalled.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            }
                        }

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The older verification callback is logged only; rewards are handled in
                    // onRewardArrived.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                        long methodStartMs = System.currentTimeMillis();

                        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Skip is passed on to the listener as onSkippedVideo, with no statistics.
                    @Override
                    public void onSkippedVideo() {
                        long methodStartMs = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                        if (methodLatencyMs > 1700818668779L) {
                            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached right after it is built, so the ad has it even before
                // doShow sets it again.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                // Called last, after the ad and both listeners are in place, so a caller that
                // shows at once finds a ready ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
                if (methodLatencyMs > 1700818668779L) {
                    System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Notifies the listener that showing failed, with error details when the listener supports them
    private void reportShowFailed(int errType, String errMsg) {
        // Does nothing when there is no listener; otherwise the code and message go only to
        // IAdListener2, and plain listeners get onAdShowFailed without details.
        long methodStartMs = System.currentTimeMillis();

        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errType, errMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built from the same buildAdSlot as loadAd, so the token describes the slot that will be
     * loaded.
     */
    @Override
    protected String getBidToken() {
        long methodStartMs = System.currentTimeMillis();

        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Requires a loaded ad. It reads two fields in turn starting from rewardVideoAd, calls a
     * method on the innermost object, and casts the result to JSONObject. Reflection errors, and a
     * result that is not a JSONObject, surface as the declared Throwable.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long methodStartMs = System.currentTimeMillis();

        JSONObject extraData = (JSONObject) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(
                                (Object) ReflectUtils.reflect(rewardVideoAd)
                                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .get())
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();

        long methodLatencyMs = System.currentTimeMillis() - methodStartMs;
        if (methodLatencyMs > 1700818668780L) {
            System.out.println(methodLatencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraData;
    }
}
