/*
 * Adapts the Sigmob reward video SDK to the shared ad loader flow. loadAd builds a listener that
 * turns SDK callbacks into IAdListener events and load or show stats, then creates the SDK ad from
 * the position id, a callback user id and extra data, and starts loading. doShow later plays that
 * loaded ad and destroy releases it. Both depend on the two fields that loadAd fills, so loadAd
 * must run before doShow can show anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAd extends SigmobBiddingLoader {

    /**
     * Held in a field so that doShow can attach the same listener again before showing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    
    /**
     * Created in loadAd and cleared in destroy, so it is null before the first load and after
     * destroy.
     */
    private WindRewardVideoAd rewardVideoAd;

    public SigmobRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first, then the SDK ad is destroyed and the field is cleared, so
        // a later doShow finds null and shows nothing.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as a video ad for the bidding parent class.
        return true;
    }

    @Override
    protected void loadAd() {
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdClicked(String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardAdClosed(String s) {
                if(adListener != null){
                    // On close, onRewardFinish is always sent before onAdClosed, whether or not a
                    // reward was granted earlier.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                // The message keeps its default text when the SDK passes no error object.
                // Otherwise it joins the error code and the error's toString.
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is asked to load before the failure is recorded, so the
                // waterfall moves on even if recording the stat fails.
                loadNext();
                loadFailStat(message);
            }

            @Override
            public void onRewardAdLoadSuccess(String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A play error is recorded as a show failure and is also reported to the ad
                // listener.
                showFailStat(message);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                // Preload results are only logged and trigger no listener events.
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                // A reward counts only when reward info is present and isReward is true. For
                // example, a null windRewardInfo gives false, so onStimulateSuccess is not called.
                boolean rewarded = windRewardInfo != null && windRewardInfo.isReward();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewarded);
                if(adListener != null && rewarded){
                    adListener.onStimulateSuccess();
                }
            }
        };

        // The extra data string is parsed as a JSON object into a map of extras for the request.
        Map<String,Object> extras = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String,Object>>(){});
        WindRewardAdRequest wrRequest = new WindRewardAdRequest(positionId,
                makeRewardCallbackUserid(),
                extras);
        rewardVideoAd = new WindRewardVideoAd(wrRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // In bidding mode the ad is loaded with the bid token when one is present
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            rewardVideoAd.loadAd(bidToken);
        }else{
            rewardVideoAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // The show call happens only when the ad exists and the SDK reports it ready. The
            // listener is attached again right before showing.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            // An exception thrown while showing is recorded as a show failure with its message,
            // and the ad listener is not notified.
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Identifies this loader as the reward video source type.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        // Bid results are passed straight to the parent class, with no extra handling here.
        super.biddingECPMWin(adLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
    }

}
