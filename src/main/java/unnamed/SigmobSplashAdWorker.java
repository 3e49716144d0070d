/*
 * Drives one Sigmob splash ad through load, show and destroy for the ad framework. loadAd builds
 * the request and installs a listener that turns each SDK callback into the matching IAdListener
 * call, or into loadNext and loadFailStat on a load failure. It then starts loading, with or
 * without a bid token. doShow later shows the ad once the SDK reports it ready, and destroy
 * releases it. The splashAd field is the only state here: loadAd creates it and destroy clears it.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAdWorker extends SigmobBiddingLoader {

    /**
     * Null before loadAd and after destroy; doShow and destroy both check for that.
     */
    private WindSplashAD splashAd;

    public SigmobSplashAdWorker(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(ctx, adp, positionConfigItem, adListener, params, adConfigId);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first. The null check then lets destroy run before loadAd, or a
        // second time, without touching a released ad.
        super.destroy();
        if(splashAd != null){
            splashAd.destroy();
        }
        splashAd = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667942L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad is missing or not ready, nothing is shown and no listener callback fires, so
        // the caller gets no failure signal from here.
        if(splashAd != null && splashAd.isReady()){
            // The ad renders into the container taken from params, not into the activity passed
            // in.
            splashAd.show(params.getBannerContainer());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667942L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType returnValue = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667942L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        request.setDisableAutoHideAd(false);
        // bestWaiting is divided by 1000 and truncated to int, so 5500 becomes 5 and anything
        // under 1000 becomes 0.
        request.setFetchDelay((int)(bestWaiting/1000));
        splashAd = new WindSplashAD(request, new WindSplashADListener() {

            @Override
            public void onSplashAdClick(String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // onRewardFinish fires before onAdClosed on every close; both are skipped when
                    // there is no listener.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // errorCode starts from a fixed text. When the SDK supplies an error object, it is
                // replaced by the error's code joined to its string form.
                String errorCode = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
                if(windAdError!=null){
                    errorCode = windAdError.getErrorCode()+com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})+windAdError.toString();
                }

                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})+errorCode);
                // The next source is requested before the failure is recorded, and neither call
                // depends on adListener being set.
                loadNext();
                loadFailStat(errorCode);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){

                    // Only notifies the listener; showing waits until doShow is called.
                    adListener.onAdLoaded();

                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // Show errors are passed on without logging and without the error details.
                if(adListener!=null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String s) {
                // Skip is ignored here; only the close callback reports the end of the ad to the
                // listener.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667942L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        });

        // A bid token is used only in bidding mode and only when it is non-empty. In every other
        // case, including bidding mode with an empty token, the plain load is used.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            splashAd.loadAd(bidToken);
        }else{
            splashAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667942L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }
}
