/*
 * Loads and shows a Tencent GDT unified full-screen interstitial as a reward video inside the
 * framework that BaseRewardVideoLoader defines. loadAd builds the SDK ad object with a listener,
 * applies the mute setting and requests the full-screen ad. The SDK's callbacks are then turned
 * into IAdListener events and into the base class's price, request-id, failure and fallback calls.
 * The interstitialAD field is shared by every method: showing, destroying, bidding reports and
 * advertiser lookup all act on the instance the latest loadAd created, and most of them skip their
 * work while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtRewardVideoAd extends BaseRewardVideoLoader {

    /**
     * The SDK ad object. It stays null until loadAd gets past its activity check, and each later
     * successful loadAd replaces it, so callbacks and reports always reach the newest instance.
     */
    private UnifiedInterstitialAD interstitialAD;

    public GdtRewardVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Turns the inherited mutedConfig into an SDK VideoOption. loadAd calls it after building the
     * ad and before loadFullScreenAD, so the option is set before the request starts. It does
     * nothing when no ad object exists yet.
     */
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        if(interstitialAD!= null){
            int muted = mutedConfig;
            // 0 leaves the SDK default, 1 mutes, any other value plays with sound
            if (muted != 0) {
                // One flag drives both autoplay and the detail page. For example, mutedConfig 1
                // mutes both, and mutedConfig 2 gives isMuted false, so both play with sound.
                boolean isMuted = muted == 1;
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(isMuted)
                        .setDetailPageMuted(isMuted).build();
                interstitialAD.setVideoOption(option);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's config JSON through the SDK's internal fields
    protected JSONObject getAdvertiserJson() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Walks a chain of five fields by reflection. The first field is read from the class two
        // levels above the SDK ad's runtime class. The next three are read from each object's own
        // runtime class, and the last from the superclass of the config object. A null
        // interstitialAD throws NullPointerException here, and a null link in the chain throws at
        // the following getClass call. Because the method declares Throwable, any reflection
        // failure reaches the caller.
        Object adBase = FieldValueReader.getFieldValue(interstitialAD,interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adBaseImp = FieldValueReader.getFieldValue(adBase,adBase.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object posiContext = FieldValueReader.getFieldValue(adBaseImp,adBaseImp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object cfg = FieldValueReader.getFieldValue(posiContext,posiContext.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject. A value of another type throws
        // ClassCastException, while a null value passes the cast and is returned as null.
        JSONObject jsonObject = (JSONObject) FieldValueReader.getFieldValue(cfg,cfg.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class cleanup runs first, and only then is the SDK object destroyed when one
        // exists.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The loader reports itself as a reward video source even though the SDK object is an
        // interstitial, so the framework takes the reward-video path for it.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the framework treats every ad from this loader as video.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the reflective lookup, so its exceptions and its possible null result pass
        // straight to the caller.
        JSONObject jsonObject = getAdvertiserJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is built from an Activity, so without one the load fails at once. The code
        // logs the error, calls loadNext so the next source can be tried, records the failure with
        // loadFailStat, and shows a debug-only toast that names sceneAdId. It returns before any
        // SDK object is created, so interstitialAD keeps its previous value.
        if(getActivity()==null){
            String err = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG,err);
            this.loadNext();
            this.loadFailStat(err);
            if(AdCoreConfig.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) +this.sceneAdId+" "+err, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700818668836L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener has to exist before the SDK constructor below, which takes it as an
        // argument. Its callbacks use interstitialAD, which the assignment after this block fills
        // in.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM, its level and the extra info are read from the ad and handed to the
                // base class before loadSucceed is set and onAdLoaded fires. As a result, anything
                // the base class stores from them is already in place when listeners hear of the
                // load.
                applyEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyRequestId(interstitialAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has been received. Most of its
                // callbacks only log, and onVideoComplete is the only one forwarded to adListener.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The long passed in by the SDK is appended to the log text as it is.
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1700818668836L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is reported as onVideoFinish. This is separate from the
                        // reward, which onADClosed reports.
                        if(adListener!=null){adListener.onVideoFinish();}
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The error message and code are appended only when adError is non-null,
                        // and an empty string is used otherwise, so a null error still produces a
                        // log line.
                        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1700818668836L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1700818668836L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The SDK's exposure event is the point at which listeners are told the ad was
                    // shown.
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Clicks are forwarded directly with no extra bookkeeping.
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application is neither logged nor forwarded.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                // The open event is only logged, and onAdShowed waits for onADExposure.
                LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close reports onRewardFinish first and then onAdClosed. The reward
                    // therefore does not depend on onVideoComplete having fired.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(final AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // A bid status is sent before anything else, and the arguments are passed to
                // sendBidStatus as they are. After logging, loadNext moves to the next source and
                // loadFailStat records the failure. This matches the no-activity path in loadAd,
                // except that it adds the bid status and leaves out the toast.
                sendBidStatus("", 0, 3);
                LogUtil.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure text begins with the SDK error code, followed by the decoded
                // separator and the error message.
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // Render success is neither logged nor forwarded, because the load has already
                // been reported in onADReceive.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // Render failure is ignored as well, so it neither calls loadNext nor records a
                // failure.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // Caching is only logged, because load success was already signalled in
                // onADReceive.
                LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1700818668836L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "". With no extraParam the three-argument
        // constructor is used. Otherwise the five-argument constructor receives null and
        // extraParam.
        if (TextUtils.isEmpty(extraParam)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener, null, extraParam);
        }
        // The order matters: build the object, apply the mute option, then start the full-screen
        // load. Loading first would start the request before the video option is set.
        applyVideoOption();
        interstitialAD.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, because the price comes from the SDK's getECPM in onADReceive and does not
        // need to be computed here.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The inherited bidPrice is passed to the SDK as the winning price. Nothing is sent if
            // no ad object exists.
            interstitialAD.sendWinNotification(bidPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String lossReason, int paramPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAD != null) {
            // Logs the source type, position id, loss reason and price before notifying the SDK,
            // and only when an ad object exists.
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason +StringDecoder.decode(new byte[]{}, new byte[]{}) +paramPrice);
            // The loss notice passes paramPrice, the constant 1 and lossReason to the SDK in that
            // order.
            interstitialAD.sendLossNotification(paramPrice,1, lossReason);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700818668836L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
