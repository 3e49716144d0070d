/*
 * Wraps a com.qq.e RewardVideoAD for the base rewarded-video loader. loadAd creates the SDK object
 * with a listener and starts loading. The listener passes SDK events on to the shared IAdListener
 * and the statistics bean, and doShow plays the ad. Two flags carry state between these paths:
 * loaded marks the first successful load and decides whether a later error counts as a load or a
 * show failure, and showStarted blocks a second show. A monitor started just before showAD is
 * stopped in onADShow or on a show-time error. Bid results go back to the SDK, and advertiser data
 * is read by reflection from the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends BaseRewardVideoLoader {

    /**
     * Null until loadAd runs and replaced by each later loadAd call. doShow, isShow and the
     * bidding reports check it for null. readAdvertiserInfo does not, so it needs loadAd to have
     * run first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set only by the first onADLoad. Later onADLoad calls return early, and onError uses it to
     * choose between show failure and load failure.
     */
    private boolean loaded = false;
    /**
     * Set when doShow calls showAD. From then on isShow reports true, even before the SDK confirms
     * the display, and any further doShow call only logs.
     */
    private boolean showStarted = false;
    /**
     * Key under which AdActionControl tracks the show monitor, shared by doShow, onADShow and
     * onError.
     */
    private String monitorKey;
    /**
     * Tags handed to startMonitor together with monitorKey when the show begins.
     */
    private ArrayList<String> monitorTags;
    public RewardVideoAdWrapper(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, requestId);
        // The key is a decoded prefix, then the position type, then this object's hashCode. Two
        // wrappers with the same position type therefore use different monitor keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows the loaded ad at most once per wrapper. If loadAd has not run, rewardVideoAd is null
     * and the call does nothing, not even log.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second call returns here before touching the SDK, because the first call already set
        // showStarted.
        if (showStarted) {
            
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the SDK reports hasShown while showStarted is still false, the ad was shown some
        // other way; that branch only logs.
        if(rewardVideoAd != null && !rewardVideoAd.hasShown()) {
        	// The flag is set before showAD, so a repeated doShow during playback is rejected by
        	// the guard above.
        	showStarted = true;
            
            // The monitor must start before showAD so that the stopMonitor in onADShow can report
            // whether a view appeared in between.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorTags);
            rewardVideoAd.showAD();
        }else if(rewardVideoAd != null && rewardVideoAd.hasShown()){
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSONObject from readAdvertiserInfo typed as Object. Any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object data = readAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * True once doShow has begun or the SDK reports hasShown. It stays true after a later show
     * error, because onError never clears showStarted.
     */
    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        boolean check = false;
        if (showStarted) {
            check = true;
        } else if(rewardVideoAd != null && rewardVideoAd.hasShown()) {
            check = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return check;
    }

    /**
     * Always returns true for this loader.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true, matching the eCPM that onADLoad reads from the SDK and applies.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds the callback listener, creates a new RewardVideoAD from application, positionId and
     * extraParam, and starts loading. Results arrive only through the listener below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-repeat flag from AdActionControl is stored on mStatisticsAdBean
                    // before onAdClicked is called. The flag is skipped entirely when no listener
                    // is set.
                    mStatisticsAdBean.setIsCilckSame( AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the order is onRewardFinish, then the click flag, then onAdClosed.
                    // onRewardFinish is sent on every close, whether or not onReward fired.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame( AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoad() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
               
                // A repeated onADLoad returns here. The ad is therefore priced only once and
                // onAdLoaded fires at most once per wrapper.
                if (loaded) {
                    long elapsed = System.currentTimeMillis() - starttime;
                    if (elapsed > 1700818668837L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loaded = true;
                // eCPM and level are applied, and the request id is taken from getExtraInfo,
                // before loadSucceed is set and listeners are told. A listener reacting to
                // onAdLoaded already sees the price.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyRequestId(rewardVideoAd.getExtraInfo());
                
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
               
                // stopMonitor ends the monitor that doShow started under the same key. Its boolean
                // result is kept on the bean as isShowWithView.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                
                // saveResuourceId takes a decoded key and the placement request id. Its boolean
                // result is kept on the bean as isSameResource before onAdShowed is sent.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long starttime = System.currentTimeMillis();
                // Fallback values for a null adError: code 500 and an empty message. With a null
                // error only the log line runs; the failure branches below are skipped.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }

                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{},new byte[]{}) + (adError != null?adError.getErrorMsg():""));
                if (null != adError) {
                    // After a successful load the error counts as a show failure: the monitor is
                    // stopped, show failure is recorded, and notifyAdShowFailed receives the code
                    // and message.
                    if (loaded) {
                        
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                        notifyAdShowFailed(errorCode, errorMsg);
                    } else {
                        
                        // Before any load the error counts as a load failure. Bid status 3 is sent
                        // with an empty id and price 0, the failure is recorded, and loadNext is
                        // called.
                        sendBidStatus("", 0, 3);
                        
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One entry is read from the reward map under a decoded key, for logging only.
                // onStimulateSuccess is sent whatever that entry holds.
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long starttime = System.currentTimeMillis();
                LogUtil.debug(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Video completion is forwarded as onVideoFinish. By contrast, onVideoCached
                    // and onADExpose only log.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - starttime;
                if (elapsed > 1700818668837L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        
        // Each call replaces the previous SDK object, but loaded and showStarted are not reset
        // here. On a reused wrapper, the second load's onADLoad therefore returns early, and
        // doShow refuses to show.
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, extraParam);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When an ad object exists, logs the source type, position, winner id and price, then passes
     * the winner's price and id to sendLossNotification with reason 1.
     */
    @Override
    protected void reportBiddingLoss(String winnerAdnId, int winnerPrice) {
        long startTime = System.currentTimeMillis();

        if (rewardVideoAd != null) {
            
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            rewardVideoAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the win at the base loader's bidPrice. Nothing is sent when rewardVideoAd is null.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private fields inside the SDK ad object down to a JSONObject
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Needs loadAd to have run; a null ad or a null value at any hop throws, and the error
        // reaches the caller as a Throwable.
        long startTime = System.currentTimeMillis();
        // The first hop reads a field declared two classes above the ad object's runtime class, so
        // it depends on the SDK's class hierarchy. The next two hops use the runtime class of the
        // previous value.
        Object delegate = FieldValueReader.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        
        Object adInitiator = FieldValueReader.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        Object factory = FieldValueReader.getFieldValue(adInitiator, adInitiator.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the factory's class and cast to
        // JSONObject. A field of any other type throws ClassCastException through
        // getAdvertisersInformation.
        JSONObject object = (JSONObject) FieldValueReader.getFieldValue(factory, factory.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
