/*
 * Drives one splash ad from the SDK's SplashAD. loadAd creates the SDK object with a listener and
 * only fetches it; doShow later shows it in the container from params, after checking that the
 * container is attached and the activity is alive. The listener turns SDK callbacks into
 * adListener events, sets the price and request id on load, and routes errors as either a show
 * failure or a load failure that moves on to the next source. The adLoaded and videoFinished flags
 * carry state between these callbacks. loadAd must run before any method that dereferences
 * splashAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtSplashAdWorker extends BaseRewardVideoLoader {

    /**
     * Created in loadAd. showSplash and extractAdvertiserInfo dereference it without a null check,
     * while the two bidding reports skip their work when it is null.
     */
    private SplashAD splashAd;
    /**
     * Set by onADTick after the finish event is sent. Nothing shown here resets it, so each worker
     * instance reports the finish at most once.
     */
    private boolean videoFinished;

    public GdtSplashAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String ritInfo) {
        super(ctx, source, configItem, adListener, params, ritInfo);
    }

    /**
     * Set only in onADLoaded. onNoAD reads it to decide whether an error came after a successful
     * fetch (show failure) or before one (load failure).
     */
    private boolean adLoaded;

    /**
     * The checks short-circuit: hasContainer is tested before isAttachedToWindow, so a null params
     * or container never gets dereferenced. Showing requires all of: a container, attached to a
     * window, and an activity that is non-null and not finishing.
     */
    private void showSplash(Activity activity) {
        long start = System.currentTimeMillis();
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean aliveContext = activity != null && !activity.isFinishing();
        boolean canShow = hasContainer && (params.getBannerContainer().isAttachedToWindow()) && aliveContext;
        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            // When any check fails, the ad is not shown. The failure goes to the listener path
            // with code -500 and is also recorded as a show-failure stat.
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyAdShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing goes entirely through showSplash, which uses params' banner container rather than
     * the activity's own views.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        showSplash(activity);
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private SDK fields by reflection to reach the advertiser's JSON data.
    protected JSONObject extractAdvertiserInfo() throws Throwable {

        long start = System.currentTimeMillis();
        // Each step reads one named private field from an explicitly chosen class. The first step
        // reads from the grandparent class of splashAd's runtime type and the last from the parent
        // of adData's class, because getFieldValue is given the class to search. A null link makes
        // the next getClass() throw a NullPointerException, which propagates to the caller.
        Object delegate = FieldValueReader.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapter = FieldValueReader.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerAd = FieldValueReader.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adHolder = FieldValueReader.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = FieldValueReader.getFieldValue(adHolder, adHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adParams = FieldValueReader.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A final value that is not a JSONObject throws ClassCastException here. A null value
        // passes the cast and is returned.
        JSONObject advertiserInfo = (JSONObject) adParams;
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserInfo;
    }

    /**
     * Any failure in the reflective chain propagates as a Throwable; no fallback value is produced
     * here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object res;
        JSONObject ci = extractAdvertiserInfo();
        res = ci;
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Always true, with no dependence on whether an ad has been fetched.
     */
    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true; the price comes from the SDK's ECPM values that onADLoaded passes to
     * applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The listener is created before the SplashAD because the SDK constructor takes it.
     * fetchAdOnly fetches without displaying anything, so nothing appears until doShow runs.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();

        SplashADListener splashADListener = new SplashADListener() {

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each forwarding callback checks adListener for null, so a worker without a
                // listener still runs the SDK flow and only logs.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The price and request id are set before onAdLoaded fires, so a listener that reads
            // them on load sees the values for this ad. adLoaded also switches later onNoAD calls
            // to the show-failure path.
            @Override
            public void onADLoaded(long expireTimestamp) {

                long start = System.currentTimeMillis();
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Example: ticks at left = 1500, 1000, 800 and 300 give one report, at 800; the 300
            // tick is blocked by videoFinished. With a null adListener the report never fires and
            // the flag stays false.
            @Override
            public void onADTick(long left) {
                long start = System.currentTimeMillis();
                // Report the video as finished once, when the countdown is nearly over
                if (left <= 900 && adListener != null && !videoFinished) {
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + left);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // When adError is null, the code and message stay at their defaults, 500 and the
                // empty string.
                int errMsgCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errMsgCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsgCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errMsg);
                // loadSucceed is cleared on both paths. Only the path without a loaded ad sends
                // the bid status and calls loadNext, which moves on to the next source; an error
                // after loading ends as a show failure without trying another source.
                loadSucceed = false;
                if (adLoaded) {
                    notifyAdShowFailed(errMsgCode, errMsg);
                    showFailStat(errMsgCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                } else {
                    sendBidStatus("", 0, 3);
                    loadFailStat(errMsgCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    loadNext();
                }
                long nano = System.currentTimeMillis() - start;
                if (nano > 1700818668839L) {
                    System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The bid token overload is used only when a token is present. Both forms pass 5000 as the
        // SDK's fetch delay argument.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }

        splashAd.fetchAdOnly();
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When loadAd never ran, nothing is sent. Otherwise the loss goes to the SDK with the given
     * cpm, a fixed reason code 1 and ritId.
     */
    @Override
    protected void reportBiddingLoss(String ritId, int cpm) {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ritId + StringDecoder.decode(new byte[]{}, new byte[]{}) + cpm);
            splashAd.sendLossNotification(cpm, 1, ritId);
        }
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the stored bidPrice as the win price, and only when an SDK ad object exists.
     */
    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(bidPrice);
        }
        long nano = System.currentTimeMillis() - start;
        if (nano > 1700818668840L) {
            System.out.println(nano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
