/*
 * Loads and shows a full-screen video through the Baidu FullScreenVideoAd SDK as one ad source
 * built on EcpmAwareAdLoader. loadAfterInit creates the SDK object with a listener, sets request
 * parameters and the app sid, and starts the load. The listener maps SDK callbacks onto the shared
 * adListener; a failure is recorded with loadFailStat before loadNext moves on. A load counts as
 * done only once the video has downloaded, and a bidding source stores its eCPM price at that
 * point. The win is reported to the SDK on show, and a lost auction through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class BaiduFullScreenVideoWorker extends EcpmAwareAdLoader {
    /**
     * Set only in loadAfterInit. doShow and getAdObject use it unchecked, so they need a load to
     * have started, while biddingECPMLoss and onAdShow check for null.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String strategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, strategyId);
    }

    /**
     * Fixed FULL_VIDEO type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long elapsed;
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }


    /**
     * The activity argument is not used, because the SDK object shows itself.
     */
    @Override
    protected void doShow(Activity activity) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any reflection failure, such as a field not found, leaves this method as the declared
     * Throwable for the caller to handle.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // Reads a field nested two levels deep inside the SDK ad object via reflection
        Object nativeResponse = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // Base bookkeeping runs first. The SDK hears of the loss only when an ad object exists.
        super.biddingECPMLoss(lossAdLoader);
        if (fullScreenVideoAd != null) {
            // The status comes from the base getEcpmStatus. The map is built by the base from the
            // loader passed in and handed to the SDK with it.
            String lossReason = getEcpmStatus();
            HashMap ecpms = buildEcpmMap(lossAdLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpms.toString());
            fullScreenVideoAd.biddingFail(lossReason, ecpms);
        }
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {
        long elapsed;
        long startTime = System.currentTimeMillis();
        // The listener is bound at construction, before parameters are set, so every callback of
        // this load reaches it.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, and each callback guards it before forwarding.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Showing is taken as the bidding win, reported to the SDK with the eCPM level it
                // gave itself.
                if (fullScreenVideoAd != null) {
                    LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For a bidding source the SDK's eCPM level string is parsed to a price and stored
                // before onAdLoaded, so listeners already see the price.
                if (isBidding()) {
                    double price = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long elapsed;
                long startTime = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818667694L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Parameters come from the base loader's shared builder.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        // The app sid is taken from the global AdCoreConfig. load runs only after both settings so
        // the request carries them.
        fullScreenVideoAd.setAppSid(AdCoreConfig.getInstance().getAppSid());
        fullScreenVideoAd.load();
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long elapsed;
        long startTime = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818667694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }
}
