/*
 * Adapts the Baidu express (pre-rendered) feed ad to the ad-core loader lifecycle. loadAfterInit
 * sends one request through a BaiduNativeManager. A failure, an empty result or a render failure
 * records the error and moves the chain on with loadNext. A successful result keeps only the first
 * response, records its price when bidding, and renders it; the framework hears onAdLoaded only
 * once rendering succeeds. doShow later attaches the rendered view to the banner container. The
 * same stored response is then used to report a bidding win on exposure or a loss when a lower
 * loader is chosen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressFeedLoader extends EcpmAwareAdLoader {
    /**
     * Built once per loader from the position id set up by the superclass constructor, so each
     * loader instance is bound to a single ad position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; doShow, getAdObject,
     * biddingECPMLoss and the exposure callback all read this one response.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String curPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, curPositionId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parameters come from the superclass builder, so request options are shared with the
        // other EcpmAwareAdLoader subclasses.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app id from the global AdCoreConfig is set on the manager before loadExpressAd, so
        // it applies to this request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int i, String s) {
                long l = System.currentTimeMillis();
                // The error text joins the numeric SDK code and its message; the same text goes to
                // the log and to loadFailStat, so both show one error string.
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                // loadNext hands control to the next source in the chain, so no success callback
                // from this loader should follow this path.
                loadNext();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long l = System.currentTimeMillis();
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure, like onNoAd, so the chain still
                // moves on instead of waiting.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1700818667697L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                expressResponse = list.get(0);
                // The price is only recorded in bidding mode, where the string ECPM level is
                // parsed into a number the framework can compare against other sources.
                if (isBidding()) {
                    double price = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override        // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                    public void onAdClick() {
                        long l = System.currentTimeMillis();
                        // Clicks are forwarded to adListener only when a listener was supplied.
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1700818667697L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override        // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                    public void onAdExposed() {
                        long l = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // A bidding win is reported here, at exposure, using the response's own
                        // ECPM level as the winning price; this runs whether or not the loader was
                        // in bidding mode.
                        if (expressResponse != null) {
                            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1700818667697L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override        // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                    public void onAdRenderFail(View view, String s, int i) {
                        long l = System.currentTimeMillis();
                        String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                        loadFailStat(err);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1700818667697L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override        // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                    public void onAdRenderSuccess(View view, float f, float f2) {
                        long l = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + f + StringDecoder.decode(new byte[]{}, new byte[]{}) + f2);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1700818667697L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override        // com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener
                    public void onAdUnionClick() {
                        long l = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1700818667697L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // render starts rendering in the SDK; the result arrives later through
                // onAdRenderSuccess or onAdRenderFail on the listener attached above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override        // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onVideoDownloadFailed() {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override        // com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener
            public void onVideoDownloadSuccess() {
                long l = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1700818667697L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        long l = System.currentTimeMillis();
        super.biddingECPMLoss(lowerLoader);
        if (expressResponse != null) {
            // The loss reason is the status computed by EcpmAwareAdLoader, and the map from
            // buildEcpmMap describes the lower loader that was chosen instead.
            String lossReason = getEcpmStatus();
            HashMap map = buildEcpmMap(lowerLoader);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressResponse.biddingFail(lossReason, map);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long l = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long l = System.currentTimeMillis();
        Object adObj = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObj;
    }

    @Override
    protected void doShow(final Activity value) {
        long l = System.currentTimeMillis();
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && adView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Style type 41 gets a fixed width of three quarters of the screen: for a 1080 px
                // wide screen, 1080 * 3 / 4 = 810 px. Multiplying before dividing keeps integer
                // truncation to the final step (1081 gives 3243 / 4 = 810). Other styles fill the
                // parent's width. Height always wraps the content.
                if (expressResponse.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams(((ScreenUtils.getScreenWidth() * 3) / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The showing activity is bound to the response before the view is added to the
                // container.
                expressResponse.bindInteractionActivity(value);
                params.getBannerContainer().addView(adView, layoutParams);
            } else {
                // Reached when the container or the express view is missing even though the
                // response is usable.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when nothing was loaded or the SDK reports the response as no longer
            // available, for example because it expired.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1700818667697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }
    private static final int FEED_STYLE_TYPE = 41;
}
