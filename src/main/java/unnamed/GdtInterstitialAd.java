/*
 * Adapts a full-screen interstitial ad from the com.qq.e SDK to the host ad framework's
 * rewarded-video loader contract. loadAd builds one listener, creates the SDK ad object with it
 * and starts a full-screen load; the SDK's callbacks then report price, load success or failure,
 * exposure, clicks, video completion and close back through adListener and the base-class helpers.
 * doShow, the bidding win and loss reports, destroy and the advertiser-info lookup all work on the
 * same interstitialAd field, so each is a no-op or fails until loadAd has assigned it. Most
 * methods also measure their own running time and print it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Treated by the base loader as a video ad that supports eCPM calculation, since isVideo and
 * isSupportCalculateECPM both return true unconditionally.
 */
public class GdtInterstitialAd extends BaseRewardVideoLoader {

    /**
     * Shared SDK ad object; null until loadAd passes its activity check, and replaced by a new
     * instance on every later loadAd call.
     */
    private com.qq.e.ads.interstitial2.UnifiedInterstitialAD interstitialAd;
    /**
     * Passes every argument straight to the base loader; no SDK object is created until loadAd
     * runs.
     */
    public GdtInterstitialAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    /**
     * Reaches the advertiser JSON by reflection through five nested fields of the SDK object, so
     * it depends on the SDK's internal class layout rather than on its public API.
     */
    protected JSONObject readAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Walks a chain of SDK-internal fields down to the advertiser info JSON
        Object first = FieldValueReader.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step reads from the value returned by the previous step; if any step yields null,
        // the following getClass() call throws and the whole method fails.
        Object second = FieldValueReader.getFieldValue(first, first.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object third = FieldValueReader.getFieldValue(second, second.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourth = FieldValueReader.getFieldValue(third, third.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of the fourth object, and its value is cast
        // to JSONObject, so a value of any other type raises a ClassCastException to the caller.
        JSONObject object = (JSONObject) FieldValueReader.getFieldValue(fourth, fourth.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Elapsed milliseconds for this method; the message is printed only when this exceeds the
        // constant, otherwise nothing is output.
        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    /**
     * Releases the base loader's resources before the SDK ad, and skips the SDK call when loadAd
     * never created an ad.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shows the loaded ad full screen in the given activity; with no ad object the call does
     * nothing and reports no error.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Any Throwable from the reflective field chain in readAdInfoJson propagates unchanged,
     * because the result is neither wrapped nor caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject object = readAdInfoJson();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Entry point for a load attempt. Without an activity it reports failure and hands over to the
     * next source at once; otherwise it builds the callback listener, creates the SDK ad and
     * starts the full-screen load.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The SDK constructor below needs an Activity, so a missing one is handled as a load
        // failure before any SDK object exists.
        if (getActivity() == null) {
            String msg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, msg);
            // Moves to the next ad source first and then records the failure statistic, the same
            // order used in onNoAD.
            loadNext();
            loadFailStat(msg);
            // The toast appears only in debug mode, giving developers a visible note of which
            // sceneAdId failed to load.
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }

            long l = System.currentTimeMillis() - startTime;
            if (l > 1700818668835L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Early return leaves interstitialAd unchanged, so after a first failed call it stays
            // null and later show, bidding and destroy calls skip the SDK.
            return;
        }

        // One listener carries the whole lifecycle; its callbacks read the interstitialAd field,
        // which is assigned before the load is started.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Price and extra info are stored before adListener.onAdLoaded, so whatever reacts
                // to the load event can already read the eCPM and request id.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                // Marks the load as succeeded for the base loader before notifying the listener.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // before that point are not observed.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {


                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();

                        // Appends the error message and code only when the SDK passes a non-null
                        // error; otherwise just the fixed text is logged.
                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1700818668834L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1700818668834L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();

                        // Logs the value passed by onVideoReady after the fixed text.
                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + l);

                        long l1 = System.currentTimeMillis() - startTime;
                        if (l1 > 1700818668834L) {
                            System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l1 = System.currentTimeMillis() - startTime;
                        if (l1 > 1700818668834L) {
                            System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1700818668834L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is the only media event forwarded to adListener, as
                        // onVideoFinish; the other media callbacks only log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1700818668834L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l1 = System.currentTimeMillis() - startTime;
                        if (l1 > 1700818668834L) {
                            System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1700818668834L) {
                            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();

                        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l1 = System.currentTimeMillis() - startTime;
                        if (l1 > 1700818668834L) {
                            System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });

                long l1 = System.currentTimeMillis() - startTime;
                if (l1 > 1700818668834L) {
                    System.out.println(l1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Load failure path: reports a bid status, then moves to the next source and records
            // the error code and message as the failure reason.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();

                // Sends an empty id and zero price with status value 3 to the base loader's bid
                // reporting.
                sendBidStatus("", 0, 3);
                // adError is dereferenced without a null check here and in the failure statistic
                // below.
                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Exposure, not onADOpened, is what triggers adListener.onAdShowed, so a show is
            // counted when the SDK reports the ad as exposed.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Each SDK click is forwarded once to adListener.onAdClicked.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Leaving the application is not reported to adListener, and neither render callback
            // below reports anything.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668834L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Closing an interstitial also completes the reward flow: onRewardFinish is sent
            // before onAdClosed, so listeners treat any closed ad as rewarded.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668835L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668835L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();

                long l = System.currentTimeMillis() - startTime;
                if (l > 1700818668835L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };

        // The activity is fetched again here; the check above ensures it was non-null at that
        // point.
        Activity activity = getActivity();
        // Without extra parameters the three-argument constructor is used; otherwise the
        // five-argument form passes null as the fourth argument and extraParam as the fifth.
        if (TextUtils.isEmpty(extraParam)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, extraParam);
        }

        // The field is assigned before the load starts, so callbacks that read interstitialAd find
        // the new instance.
        interstitialAd.loadFullScreenAD();

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Tells the SDK this ad lost the auction to winId at winEcpm, passing 1 as the second
     * argument; nothing is sent if no ad object was ever created.
     */
    @Override
    protected void reportBiddingLoss(String winId, int winEcpm) {
        long startTime = System.currentTimeMillis();

        if (null != interstitialAd) {
            // Debug log of the source type, position id, winning id and winning eCPM.
            LogUtil.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);

            interstitialAd.sendLossNotification(winEcpm, 1, winId);
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports the stored bidPrice to the SDK as the winning price; nothing is sent when no ad
     * object exists.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (null != interstitialAd) {
            interstitialAd.sendWinNotification(bidPrice);
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1700818668835L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
