/*
 * Loads and shows a reward video ad and forwards its events to the shared IAdListener.
 * loadAfterInit builds a listener and starts a RewardVideoLoader. When the ad is ready, it stores
 * the ad, reports its eCPM, records statistics and signals loaded. doShow plays the stored ad and
 * sets showRequested. From then on an ad error counts as a show failure instead of a load failure.
 * destroy releases the parent's resources and then the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.ad.reward.RewardVideoAdListener;
import cn.haorui.sdk.core.ad.reward.RewardVideoLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.Map;

public class RewardVideoAdWorker extends BingomobiAdLoader {

    /**
     * Null until loadAfterInit runs; destroy checks for null before releasing it.
     */
    private RewardVideoLoader loader;
    /**
     * Set only in onAdReady; doShow reports a show failure while it is null.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Switches onAdError from trying the next source to reporting a show failure once a show has
     * started.
     */
    private boolean showRequested = false;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(loader != null){
            loader.destroy();
        }
    }

    @Override
    public void loadAfterInit() {
        // Without an Activity context nothing is loaded and no callback fires.
        if (!checkActivityContext()) return;
        //视频广告
        RewardVideoAdListener rewardListener = new RewardVideoAdListener() {

            @Override
            public void onAdReady(RewardVideoAd mRewardVideoAd) {
                rewardVideoAd = mRewardVideoAd;
                rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }
                });
                // loader is set by the time the SDK delivers this callback, because it is assigned
                // before loadAd starts the load.
                reportEcpm(loader.eCPM());
                if (rewardVideoAd.getData() != null) {
                    // The statistics IDs are optional: any error while reading them is swallowed
                    // so onAdLoaded is still sent.
                    try {
                        mStatisticsAdBean.setAderIds(rewardVideoAd.getData().getAderId()); //广告商广告位ID
                        mStatisticsAdBean.setAdFromId(rewardVideoAd.getData().getFromId()); //广告来源ID
                    }catch (Throwable e){
                    }
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 发放奖励回调
                if(adListener != null){
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                // 视频缓存完毕回调

            }

            @Override
            public void onAdClosed() {
                // 广告关闭回调
                if(adListener != null){
                    // Reward finish is signalled before close, so a listener sees the end of the
                    // reward flow before the ad is reported closed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdExposure() {

                // 广告曝光回调
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdRenderFail(String adId, int errorCode) {
                // A render failure is reported as a show failure with the SDK's error code and ad
                // ID.
                notifyShowFailed(errorCode, adId);
            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdError() {

                // After doShow, an error means the ad could not be shown, so no other source is
                // tried.
                if(showRequested){
                    notifyShowFailed(-1, "");
                    return;
                }
                // Before any show, the worker moves on to the next source and logs a load failure
                // using the code and message saved by onAdPlatformError. If that callback did not
                // come first, the values from earlier are used.
                loadNext();
                loadFailStat(errorCode, String.format("", errorCode, errorMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only saves the details; the failure itself is handled in onAdError.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }
        };
        loader = new RewardVideoLoader(context, positionId, rewardListener);
        loader.loadAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * showRequested is set before showAd so that an error raised during playback is treated as a
     * show failure.
     */
    @Override
    public void doShow(Activity activity) {
        if(rewardVideoAd != null){
            showRequested = true;
            rewardVideoAd.showAd();
        } else {
            notifyShowFailed(-1, "");
        }
    }
}
