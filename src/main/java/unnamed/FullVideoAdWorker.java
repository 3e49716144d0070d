/*
 * Wraps a Sigmob interstitial ad as a full-screen video ad source for the bidding loader it
 * extends. loadAd builds the request, creates one listener that turns SDK events into calls on
 * adListener and into load or show statistics, then starts loading with or without a bid token.
 * doShow later shows that same ad only if the SDK reports it ready, and destroy releases it.
 * interstitialAd is assigned only in loadAd, so doShow does nothing until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

public class FullVideoAdWorker extends SigmobBiddingLoader {
    /**
     * Built in loadAd, attached again in doShow and set to null in destroy.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Null until loadAd runs; every use checks for null first.
     */
    private WindInterstitialAd interstitialAd;

    public FullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String adConfigId) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, params, adConfigId);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs before the SDK ad is destroyed.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Drops the reference to the anonymous listener, which holds a reference to this worker; a
        // later doShow would attach null.
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667943L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // Showing is skipped, with no statistic, when loadAd has not run or the SDK has not
            // finished loading, for example before onInterstitialAdLoadSuccess arrives.
            if (interstitialAd != null && interstitialAd.isReady()) {

                // Attaches the listener built in loadAd again before showing, so show-time
                // callbacks reach the same handlers as load-time ones.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                Map<String, String> stringStringMap = new HashMap<>();
                // No extra show options are passed; the map stays empty.
                interstitialAd.show(stringStringMap);
            }
        } catch (Exception e) {
            // Any exception from the SDK show call is recorded as a show failure; getMessage may
            // be null here.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667943L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Tells the base class which ad type this worker supplies.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667943L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667943L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base class handles this source as a video ad.
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the configured positionId and the user id from
        // makeRewardCallbackUserid; the options argument is null.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Every callback reads the adListener field when it fires and checks it for null, so a
        // listener cleared after loading is skipped safely.
        interstitialListener = new WindInterstitialAdListener() {

            @Override
            public void onInterstitialAdClicked(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Each close reports onRewardFinish and then onAdClosed, whether or not
                    // onInterstitialAdPlayEnd fired first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String userId) {
                long startTime = System.currentTimeMillis();
                // Moves on to the next ad source before the failure message is built, logged and
                // counted, so the fallback starts even if later steps are slow.
                loadNext();
                String message = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                // With a null error the default message is kept; otherwise the message joins the
                // error code, a separator string and the error's toString.
                if (error != null) {
                    message = error.getErrorCode() + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + error.toString();
                }

                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + message);
                // Load failures are counted through loadFailStat; adListener gets no failure
                // callback here.
                loadFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The load-success event is passed to adListener as onAdLoaded.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Playback reaching its end is reported as onVideoFinish, separately from the
                    // close event.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String userId) {
                long startTime = System.currentTimeMillis();
                String message = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                if (error != null) {
                    message = error.getErrorCode() + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + error.toString();
                }

                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + message);
                // A playback error is counted as a show failure; unlike a load error, it does not
                // call loadNext or notify adListener.
                showFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Playback start is what marks the ad as shown.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String userId) {
                // Preload results are only logged; nothing is forwarded to adListener.
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String userId) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667943L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Each call to loadAd replaces any earlier ad instance without destroying it.
        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        // The listener is attached before loading starts, so load callbacks have a receiver.
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // The token load is used only in bidding mode with a token that is not null and not empty;
        // otherwise, for example in bidding mode with an empty bidToken, the plain loadAd runs.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667943L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }
}
