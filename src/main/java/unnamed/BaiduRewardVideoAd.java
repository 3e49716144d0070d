/*
 * Loads and shows a rewarded video through the Baidu RewardVideoAd SDK as one ad source built on
 * EcpmAwareAdLoader. loadAfterInit builds the SDK object with a listener, sets the app sid, the
 * download confirm policy, the reward callback user id, the extra data and the request parameters,
 * then loads. Unlike the full-screen worker, readiness is reported on onAdLoaded, where a bidding
 * source also stores its eCPM price. A failed download still counts as a load failure and moves on
 * with loadNext. The reward check becomes onStimulateSuccess or onStimulateFail, and closing
 * reports reward finish before close. Bidding wins are reported on show, losses through
 * biddingECPMLoss.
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
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

//百度激励视频广告源
public class BaiduRewardVideoAd extends EcpmAwareAdLoader {

    /**
     * Created in loadAfterInit. doShow and getAdObject use it without a null check, so they depend
     * on a load having started.
     */
    private RewardVideoAd rewardVideoAd;
    public BaiduRewardVideoAd(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem configItem, IAdListener
        adListener, AdWorkerParams params, String adUnitId) {
        super(ctx, adRequest, configItem, adListener, params, adUnitId);
    }

    /**
     * Base bookkeeping runs first. The SDK is told of the loss only when an ad object exists.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long timeStart_biddingECPMLoss = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            // Status and map both come from base helpers; the map is built from the loader passed
            // in.
            final String ecpmStatus = getEcpmStatus();
            final HashMap<String, Object> ecpmMap = buildEcpmMap(adLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmMap.toString());
            rewardVideoAd.biddingFail(ecpmStatus , ecpmMap);// 竞价失败上报
        }
        long biddingECPMLoss = System.currentTimeMillis() - timeStart_biddingECPMLoss;
        if (biddingECPMLoss > 1700818667699L) {
            System.out.println(biddingECPMLoss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The activity is not used, because the SDK object shows itself.
     */
    @Override
    protected void doShow(Activity activity) {
        long timeStart_doShow = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - timeStart_doShow;
        if (elapsed > 1700818667699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdObject() throws Throwable{
        long timeStart_getAdObject = System.currentTimeMillis();
        // Reflection reads an inner object from the SDK object, then a field of that inner object
        // is the ad returned. A field that cannot be read throws out of this method.
        Object innerObject = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object ad = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long getAdObject = System.currentTimeMillis() - timeStart_getAdObject;
        if (getAdObject > 1700818667699L) {
            System.out.println(getAdObject + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Fixed REWARD_VIDEO type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long timeStart_getAdSourceType = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long getAdSourceType = System.currentTimeMillis() - timeStart_getAdSourceType;
        if (getAdSourceType > 1700818667699L) {
            System.out.println(getAdSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Passes the base answer through unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long timeStart_isSupportCalculateECPM = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long isSupportCalculateECPM1 = System.currentTimeMillis() - timeStart_isSupportCalculateECPM;
        if (isSupportCalculateECPM1 > 1700818667699L) {
            System.out.println(isSupportCalculateECPM1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Always true, whatever the config: this source is a video.
     */
    @Override
    protected boolean isVideo() {
        long timeStart_isVideo = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timeStart_isVideo;
        if (elapsed > 1700818667699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        long timeStart_loadAfterInit = System.currentTimeMillis();
        // The options below are set after construction and before load: the app sid, download
        // confirm policy 3, the reward callback user id, the extra data from
        // makeRewardCallbackExtraData(true) and the request parameters. This way the request
        // carries all of them.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            /**
             * 视频缓存成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                // Only logged, because readiness is reported on onAdLoaded rather than on the
                // finished download.
                long timeStart_onVideoDownloadSuccess = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long onVideoDownloadSuccess = System.currentTimeMillis() - timeStart_onVideoDownloadSuccess;
                if (onVideoDownloadSuccess > 1700818667699L) {
                    System.out.println(onVideoDownloadSuccess + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频缓存失败
             */
            @Override
            public void onVideoDownloadFailed() {
                // A failed download counts as a load failure: it is recorded first, then loadNext
                // tries the next source.
                long timeStart_onVideoDownloadFailed = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long onVideoDownloadFailed = System.currentTimeMillis() - timeStart_onVideoDownloadFailed;
                if (onVideoDownloadFailed > 1700818667699L) {
                    System.out.println(onVideoDownloadFailed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频播放开始
             */
            @Override
            public void onAdShow() {
                // adListener hears of the show before the win is reported to the SDK.
                long timeStart_onAdShow = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win is reported with the eCPM level the SDK itself gave.
                if (rewardVideoAd != null) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());//竞价成功上报
                }
                long onAdShow = System.currentTimeMillis() - timeStart_onAdShow;
                if (onAdShow > 1700818667699L) {
                    System.out.println(onAdShow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             * @param reason 失败的原因
             */
            @Override
            public void onAdFailed(String reason) {
                // The SDK's reason is recorded as the failure before loadNext hands over;
                // adListener is not told.
                long timeStart_onAdFailed = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long onAdFailed = System.currentTimeMillis() - timeStart_onAdFailed;
                if (onAdFailed > 1700818667699L) {
                    System.out.println(onAdFailed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频播放完成
             */
            @Override
            public void playCompletion() {
                // Forwarded as onVideoFinish; reward and close come through their own callbacks.
                long timeStart_playCompletion = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long playCompletion = System.currentTimeMillis() - timeStart_playCompletion;
                if (playCompletion > 1700818667699L) {
                    System.out.println(playCompletion + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            /**
             * 广告加载完成
             */
            @Override
            public void onAdLoaded() {
                long timeStart_onAdLoaded = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set before adListener.onAdLoaded so listeners already see it.
                // parseEcpm turns the SDK's level string into a double.
                if (isBidding()) {
                    double ecPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long onAdLoaded = System.currentTimeMillis() - timeStart_onAdLoaded;
                if (onAdLoaded > 1700818667699L) {
                    System.out.println(onAdLoaded + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告被点击
             */
            @Override
            public void onAdClick() {
                // A click is forwarded as onAdClicked.
                long timeStart_onAdClick = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long onAdClick = System.currentTimeMillis() - timeStart_onAdClick;
                if (onAdClick > 1700818667699L) {
                    System.out.println(onAdClick + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频被跳过
             * @param playScale 跳过时视频播放的进度
             */
            @Override
            public void onAdSkip(float playScale) {
                // A skip is forwarded as onSkippedVideo; playScale is not used.
                long timeStart_onAdSkip = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long onAdSkip = System.currentTimeMillis() - timeStart_onAdSkip;
                if (onAdSkip > 1700818667699L) {
                    System.out.println(onAdSkip + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭
             * @param playScale 关闭时进度
             */
            @Override
            public void onAdClose(float playScale) {
                // Every close reports reward finish and then close, whether the video was skipped
                // or watched; playScale is not used.
                long timeStart_onAdClose = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long onAdClose = System.currentTimeMillis() - timeStart_onAdClose;
                if (onAdClose > 1700818667699L) {
                    System.out.println(onAdClose + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 用户激励验证返回结果
             * @param verify 结果
             */
            @Override
            public void onRewardVerify(boolean verify) {
                long timeStart_onRewardVerify = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + verify);
                if (adListener != null) {
                    // A verified reward calls onStimulateSuccess. A failed check needs adListener
                    // to be an IAdListener2, because it is cast to report onStimulateFail with
                    // code -500.
                    if (verify) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long onRewardVerify = System.currentTimeMillis() - timeStart_onRewardVerify;
                if (onRewardVerify > 1700818667699L) {
                    System.out.println(onRewardVerify + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        //设置app id
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        //设置下载类广告的确认策略
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        //设置回调透传的uid
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        //设置回调透传的自定义参数。
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        //使用Builder来创建 RequestParameters
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());

        //加载广告
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - timeStart_loadAfterInit;
        if (elapsed > 1700818667699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
