/*
 * Wraps a Baidu SDK splash ad as an EcpmAwareAdLoader so that the surrounding ad layer can load,
 * show, price and destroy it. loadAfterInit builds request parameters, creates the SplashAd with a
 * listener, sets the app sid and starts loading. The listener forwards SDK events to adListener,
 * reports failures through loadFailStat and loadNext, and records the ad's eCPM when bidding. The
 * splashAd field is shared by every method. It is null until loadAfterInit runs, so doShow and
 * getAdObject rely on a load having happened first, while biddingECPMLoss and destroy check it for
 * null. A shown ad reports a bidding win from onAdPresent, and a lost auction is reported from
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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

public class BaiduSplashAdWorker extends EcpmAwareAdLoader {
    /**
     * Null until loadAfterInit runs; each call there assigns a new SplashAd that the other methods
     * then act on.
     */
    private SplashAd splashAd;

    public BaiduSplashAdWorker(Context context, AdSource adParams, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String extraParam) {
        super(context, adParams, positionConfigItem, adListener, adWorkerParams, extraParam);
    }

    /**
     * The base class handles the loss first, and then the SDK is told through biddingFail. That
     * call gets the price from getWinnerNoticePrice and the map that buildEcpmMap builds from the
     * winning loader. If no ad was ever created, only the base-class handling runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader topOnLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(topOnLoader);
        if (this.splashAd != null) {
            String winnerNoticePrice = getWinnerNoticePrice();
            HashMap<String, Object> biddingMap = buildEcpmMap(topOnLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerNoticePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingMap.toString());
            this.splashAd.biddingFail(winnerNoticePrice, biddingMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base cleanup runs before the SDK ad is released. Because of the null check, destroy is
     * harmless before any load.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (this.splashAd != null) {
            this.splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded splash ad inside the banner container taken from params. When there is no
     * container, the method logs and toasts a decoded error and returns. It neither shows the ad
     * nor reports a failure to the listener or to loadNext.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.params.getBannerContainer() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(this.AD_LOG_TAG, message);
            debugToast(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818667690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Assumes splashAd is non-null, which holds only after loadAfterInit has run.
        this.splashAd.show(this.params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads an inner object of the SDK's splash ad through two reflected fields.
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The first reflected field is read from splashAd and the second from whatever that first
        // read returns. A missing field makes ReflectUtils throw, and the throws Throwable clause
        // passes that on to the caller.
        Object innerObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return innerObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always SPLASH, independent of what was loaded.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Pure delegation to the base class; the override adds nothing beyond the timing lines
        // around it.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Sizes come from Configuration.screenWidthDp and screenHeightDp, so they are in dp, not
        // pixels. For example, a 1080 x 2400 px screen at density 2.75 requests about 393 x 873.
        // Three decoded key/value extras are added before build().
        RequestParameters.Builder addExtra = buildRequestParameters().setHeight(this.context.getResources().getConfiguration().screenHeightDp).setWidth(this.context.getResources().getConfiguration().screenWidthDp).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing the application context means the SDK object holds no reference to an Activity
        // context.
        this.splashAd = new SplashAd(this.context.getApplicationContext(), this.positionId, addExtra.build(), new SplashInteractionListener() {
            // Does nothing. The load is reported to adListener only from onAdCacheSuccess, so
            // material is cached before onAdLoaded fires.
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A cache failure is ignored here: no failure stat is recorded and loadNext is not
            // called.
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode, the SDK's eCPM level string is parsed and stored as this
                // source's price. This happens before adListener hears of the load, so the price
                // is already set when listeners react.
                if (BaiduSplashAdWorker.this.isBidding()) {
                    BaiduSplashAdWorker.this.setCurADSourceEcpmPrice(BaiduSplashAdWorker.this.parseEcpm(BaiduSplashAdWorker.this.splashAd.getECPMLevel()));
                }
                if (BaiduSplashAdWorker.this.adListener != null) {
                    BaiduSplashAdWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clicks are forwarded unchanged when a listener is present.
                if (BaiduSplashAdWorker.this.adListener != null) {
                    BaiduSplashAdWorker.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's dismissal is reported as onAdClosed.
                if (BaiduSplashAdWorker.this.adListener != null) {
                    BaiduSplashAdWorker.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAdFailed(String errorMessage) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // The failure is recorded with the SDK's message, and then loadNext hands over to
                // the next step. adListener is not notified directly here.
                BaiduSplashAdWorker.this.loadFailStat(errorMessage);
                BaiduSplashAdWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener hears of the show first. The SDK is then told of a win at the ad's
                // own eCPM level, and unlike the feed loader this is not limited to bidding mode.
                if (BaiduSplashAdWorker.this.adListener != null) {
                    BaiduSplashAdWorker.this.adListener.onAdShowed();
                }
                if (BaiduSplashAdWorker.this.splashAd != null) {
                    LogUtil.debug(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdWorker.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdWorker.this.splashAd.getECPMLevel());
                    BaiduSplashAdWorker.this.splashAd.biddingSuccess(BaiduSplashAdWorker.this.splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Closing the landing page is only logged.
                LogUtil.info(BaiduSplashAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The sid comes from getBaiduAppSid and is set before load() starts the request.
        this.splashAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        this.splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
