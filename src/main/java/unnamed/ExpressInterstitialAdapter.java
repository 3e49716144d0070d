/*
 * Adapts the Baidu express interstitial SDK to the ad-loading framework of EcpmAwareAdLoader.
 * loadAfterInit builds the SDK ad, attaches a listener and starts the load. The listener turns SDK
 * events into adListener calls, or into loadFailStat followed by loadNext so the next source can
 * be tried. The expressAd field is shared by loadAfterInit, doShow, getAdObject and
 * biddingECPMLoss, and stays null until loadAfterInit runs. Load success is reported from
 * onVideoDownloadSuccess rather than onADLoaded, and in bidding mode the source price is stored
 * there first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

/**
 * 百度 ExpressInterstitialAd 插屏广告
 */
public class ExpressInterstitialAdapter extends EcpmAwareAdLoader {
    /**
     * The only SDK object this adapter owns. It is null until loadAfterInit assigns it, so doShow
     * and biddingECPMLoss check it before use.
     */
    private ExpressInterstitialAd expressAd;
    /**
     * Passes every argument to the superclass; no SDK object is created here, only in
     * loadAfterInit.
     */
    public ExpressInterstitialAdapter(final Context ctx, final AdSource adSource,
                                      final PositionConfigBean.PositionConfigItem sceneAdRequest, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String adId) {
        super(ctx, adSource, sceneAdRequest, adListener, adWorkerParams, adId);
    }


    /**
     * Runs the superclass loss handling first. Only if an SDK ad exists, it then reports the loss
     * to the SDK using the status from getEcpmStatus and a map built from the winning loader, and
     * logs both. With no ad yet, only the superclass step happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader sucessLoader) {
        long startTimeS = System.currentTimeMillis();
        super.biddingECPMLoss(sucessLoader);
        if (expressAd != null) {
            String reason = getEcpmStatus();
            HashMap map = buildEcpmMap(sucessLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressAd.biddingFail(reason, map);
        }
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when the SDK ad exists and reports isReady. Otherwise it reports a show failure
     * with code -100, the same code onADExposureFailed uses, so both cases reach callers with one
     * code.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimeS = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches an inner SDK object in two steps: it reads a field of expressAd, then a field of
     * that value, both through ReflectUtils and both with names from StringDecoder. Reflection
     * errors are not caught here; they leave through the declared Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable{
        long startTimeS = System.currentTimeMillis();
        ReflectUtils reflectAd = ReflectUtils.reflect(expressAd);
        // Reads a nested field of the SDK ad object via reflection
        Object ad = ReflectUtils.reflect((Object) reflectAd.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Every instance reports the INTERACTION source type, whatever its configuration.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeS = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeS = System.currentTimeMillis();
        boolean _boolean = super.isSupportCalculateECPM();
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _boolean;
    }

    /**
     * Order matters: the ad is constructed, given the app sid from the global AdCoreConfig and
     * given its listener, and only then are request parameters set and load called. This puts the
     * listener in place before any load callback can arrive.
     */
    @Override
    protected void loadAfterInit() {
        long startTimeS = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setAppSid(AdCoreConfig.getInstance().getAppSid());

        // Each callback either logs only or forwards to adListener, and each forward checks
        // adListener for null. The two failure callbacks instead record the failure and move on
        // with loadNext.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADExposureFailed() {
                long startTimeS = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTimeS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTimeS = System.currentTimeMillis();
                if(isBidding()) {
                    // parseEcpm turns the level the SDK reports for this ad into a double, which
                    // becomes the current source's price.
                    double price = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // If adListener is null the load still completes here, but nothing is notified and
                // nothing is logged.
                if(adListener != null) {
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }

                long costT = System.currentTimeMillis() - startTimeS;
                if (costT > 1700818667690L) {
                    System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The request parameters come from the superclass builder and must be set before load,
        // because load is the call that sends the request.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
        long costT = System.currentTimeMillis() - startTimeS;
        if (costT > 1700818667691L) {
            System.out.println(costT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
