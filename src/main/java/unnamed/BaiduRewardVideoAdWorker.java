/*
 * Wraps the Baidu SDK's RewardVideoAd as an ad loader for reward-video slots. loadAfterInit builds
 * and configures the SDK object, and the listener it registers turns SDK callbacks into calls on
 * the shared IAdListener or into the loader's failure-and-fallback path. The rewardVideoAd field
 * is set only by loadAfterInit, so doShow and getAdObject need that call to have run first.
 * Bidding flows both ways: a downloaded video's eCPM level becomes the loader's price when
 * bidding, a shown ad reports a bidding win, and biddingECPMLoss forwards a loss to the SDK. Most
 * methods time their own bodies and print the elapsed milliseconds when a fixed threshold is
 * exceeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoAdWorker extends EcpmAwareAdLoader {

    /**
     * Null until loadAfterInit runs. biddingECPMLoss and onAdShow check for null; doShow and
     * getAdObject use it directly.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Passes every argument unchanged to EcpmAwareAdLoader. No SDK object is created until
     * loadAfterInit.
     */
    public BaiduRewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sspId) {
        super(ctx, adSource, adPosItem, adListener, params, sspId);
    }

    /**
     * Runs the parent's loss handling first. Then, only if an SDK ad exists, it reports the loss
     * to the SDK with the reason from getBiddingLossReason and the map buildEcpmMap builds from
     * the other loader passed in.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adWorker) {
        long startTimeInMills = System.currentTimeMillis();
        super.biddingECPMLoss(adWorker);
        if (rewardVideoAd != null) {
            String reason = getBiddingLossReason();
            HashMap ext = buildEcpmMap(adWorker);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason +StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            rewardVideoAd.biddingFail(reason,ext);
        }
        // Elapsed milliseconds for this method, printed only when greater than the fixed
        // threshold. The same check closes the other methods and callbacks below.
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667691L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands display to the SDK. The activity argument goes unused because the SDK object was built
     * with the loader's context.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimeInMills = System.currentTimeMillis();
        rewardVideoAd.show();
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667691L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK's inner ad object, read by reflection through two field names. Any
     * reflection failure propagates through the throws Throwable clause.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long startTimeInMills = System.currentTimeMillis();
        // reaches the SDK's inner ad object through two nested fields
        Object rfRewardVideoAd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Second hop reads a field from the object obtained on the line above. That value is what
        // callers receive.
        Object adVideo = ReflectUtils.reflect(rfRewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667691L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adVideo;
    }

    /**
     * Always reports REWARD_VIDEO for this worker. The timing check is the only other work.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeInMills = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667691L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Defers entirely to the parent's answer. The override only adds the timing check.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeInMills = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667692L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates the SDK ad with the loader's context and position id and registers the listener. It
     * then applies app, download and reward-callback settings and starts the load last, so the
     * request carries those settings. The trailing false is passed to the SDK constructor as
     * given.
     */
    @Override
    protected void loadAfterInit() {
        long startTimeInMills = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Notifies the listener first, then reports a bidding win to the SDK at the ad's own
            // eCPM level. The null check guards the field read from inside the callback.
            @Override
            public void onAdShow() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (null != rewardVideoAd) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String vid) {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + vid);
                loadFailStat(vid);
                loadNext();
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBidding()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTimeInMills = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onSkippedVideo();
                }
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean isValid) {

                long startTimeInMills = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTimeInMills;
                if (timeCost > 1700818667691L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Download-confirm policy value, handed to the SDK as given.
        int confirm = 3;
        // The app id comes from the shared AdCoreConfig singleton, so it must be configured before
        // loading.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(confirm);
        // User id and extra data come from the loader's reward-callback builders. true is passed
        // to the extra-data builder as given.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters come from the loader's builder and are built fresh on each load.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request. Results arrive only through the listener callbacks registered above.
        rewardVideoAd.load();
        long timeCost = System.currentTimeMillis() - startTimeInMills;
        if (timeCost > 1700818667691L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
