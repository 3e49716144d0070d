/*
 * Loads and shows a Kuaishou SDK reward video ad on top of the KuaishouBiddingLoader base class.
 * loadAd hands requestRewardVideo to runIfSdkReady; the load callback keeps the first returned ad
 * in rewardVideoAd and reports success, or calls loadNext and records a failure. doShow attaches
 * an interaction listener that turns SDK playback events into IAdListener calls, starts an
 * AdActionControl monitor under monitorKey, then shows the ad; play start or play error stops that
 * monitor. rewardVideoAd is shared state: doShow and getAdvertisersInformation rely on a
 * successful load having set it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports eCPM calculation as supported and the ad as video, so the base class treats it as a
 * bidding-capable video source.
 */
public class KsRewardVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Stays null until onRewardVideoAdLoad receives a non-empty list. doShow checks it for null,
     * but getAdvertisersInformation calls getClass() on it directly, so a successful load must
     * come first.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Started in doShow and stopped in onVideoPlayStart or onVideoPlayError, so all three must use
     * this same key.
     */
    private String monitorKey;
    /**
     * One-element list passed with monitorKey to startMonitor; it is built once and never changed
     * afterwards.
     */
    private ArrayList<String> monitorKeys;

    /**
     * Passes every argument, including bidRequestId, to the base class, then builds the two
     * monitor values below.
     */
    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidRequestId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, bidRequestId);
        // The key joins a decoded prefix, the position type and this instance's hashCode; for
        // example, type 3 with hashCode 12345 gives the prefix followed by "312345", so adapters
        // for the same position type usually get different keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sends one asynchronous load request built from buildScene(); the outcome arrives only
     * through the listener below, and nothing is returned here.
     */
    private void requestRewardVideo() {
        long nowTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long whileTime = System.currentTimeMillis();
                // The error code and message are logged together, joined by a decoded separator.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure is recorded, so the next step starts even if
                // recording fails later.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - whileTime;
                if (elapsed > 1700818667208L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long whileTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first element
                // all take the failure branch, which records a fixed decoded reason with no SDK
                // code.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // Hands the SDK's media extra info to the base class statistics before the
                    // listener hears of the load.
                    applyStatisticsExtras(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - whileTime;
                if (elapsed > 1700818667209L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long whileTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - whileTime;
                if (elapsed > 1700818667209L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * IAdListener2 listeners get the code and message as an ErrorInfo; plain IAdListener listeners
     * get the no-argument onAdShowFailed; with a null listener nothing is reported.
     */
    protected void notifyShowFailed(int code, String msg) {
        long nowTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    protected void doShow(Activity activity) {
        long nowTime = System.currentTimeMillis();

        // All three conditions must hold: a loaded ad, isAdEnable() still true and a non-null
        // activity; any one missing goes to the -1 failure below.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd so every event of this showing
            // reaches it.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is stored on the statistics bean before the listener
                        // is told, so it is in place when the click is handled.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    // Only type 1 reaches the listener, and only when it implements IAdListener2;
                    // every other type is just logged as a warning.
                    if (type == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new com.telmeno.core.adcore.core.bean.KsExtraRewardInfo());
                        }

                    } else {
                        LogUtil.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // onRewardFinish is sent before onAdClosed, so listeners see the reward finish
                    // ahead of the close.
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    long whileTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Reward verification is forwarded as onStimulateSuccess; there is no
                        // other reward success path.
                        adListener.onStimulateSuccess();
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Reports the end of playback as onVideoFinish; this is separate from the
                        // reward callbacks.
                        adListener.onVideoFinish();

                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long whileTime = System.currentTimeMillis();
                    // Stops the monitor started in doShow so it does not keep running after a
                    // failed play; the result is ignored here, unlike in onVideoPlayStart.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The SDK's what value becomes the error code, and extra goes into the message
                    // after a decoded prefix.
                    notifyShowFailed(what, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The boolean returned by stopMonitor is stored as the show-with-view flag on
                    // the statistics bean.
                    boolean hasMonitorError = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(hasMonitorError);
                    // Stores whether AdActionControl reports this placement request id as a
                    // repeated resource, before onAdShowed fires.
                    boolean isSameRequest = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameRequest);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long whileTime = System.currentTimeMillis();
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - whileTime;
                    if (elapsed > 1700818667209L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Always portrait; landscape display is turned off.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 leaves the sound setting as the builder made it.
            if (mutedConfig != 0) {
                // mutedConfig 1 turns the sound off, any other non-zero value turns it on
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts just before show, so a show that never reaches play start or play
            // error leaves it running.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity, config);

        } else {
            // The same -1 code covers a missing ad, an expired ad and a null activity.
            notifyShowFailed(-1, "ad expired or no activity");
        }
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long whileTime = System.currentTimeMillis();
        Object object;
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        object = (AdInfo) field.get(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - whileTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long nowTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long nowTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long nowTime = System.currentTimeMillis();
        // The base class's runIfSdkReady decides when or whether requestRewardVideo runs, so
        // loadAd itself never calls the SDK directly.
        runIfSdkReady(() -> requestRewardVideo());
        long elapsed = System.currentTimeMillis() - nowTime;
        if (elapsed > 1700818667209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
