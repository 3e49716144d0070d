/*
 * Requests Baidu feed ads for one placement and turns the first returned response into the native
 * ad data that the base loader shows. loadAfterInit builds the request, sizing it to the banner
 * container when that has a width, and the SDK callbacks either report failure and move on with
 * loadNext or store the response and signal onAdLoaded. doShow then wraps the listener so a showed
 * event reports a bidding win. biddingECPMLoss reports a loss to the same response. The
 * nativeResponse field ties these steps together, so a successful load must come before show, win
 * or loss reporting does anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import java.util.List;

/**
 * 百度信息流广告拉取实现
 */
public class BaiduFeedLoader extends EcpmAwareAdLoader {
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load; it stays null until onNativeLoad
     * stores one, and the show, loss and reflection paths all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(context, adSource, positionConfigItem, adListener, params, adConfigId);
        // positionId comes from the superclass, so it must already be set by the super constructor
        // when the manager is built here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad data was loaded, the listener is left as it is and only renderNativeView
        // runs.
        if (nativeAdData != null) {
            if (nativeAdData instanceof NativeAdDataWrapper) {
                ((NativeAdDataWrapper) nativeAdData).setContext(activity);
            }
            //用一个代理进行监听
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The super call forwards the showed event to adListener before the bidding
                    // win is reported.
                    super.onAdShowed();
                    //上报竞价结果
                    if (isBidding()) {
                        if (nativeResponse != null) {
                            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The win is reported with the response's own ECPM level as the price,
                            // and only once the ad is shown.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }

        renderNativeView();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder parametersBuilder = buildRequestParameters();
        AdWorkerParams adWorkerParams = params;
        ViewGroup container = null;
        if (adWorkerParams != null) {
            container = adWorkerParams.getBannerContainer();
        }
        // A container that has not been laid out yet reports width 0, so the width is left unset
        // and the builder keeps its default.
        int width = 0;
        if (container != null) {
            width = container.getWidth();
        }
        if (width > 0) {
            parametersBuilder.setWidth(width);
        }
        // The app sid is read from the global config and set again before every request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadFeedAd(parametersBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                // After the failure is counted, loadNext hands the placement on to the next
                // loader; onNoAd follows the same path.
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, just like an SDK error.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any others in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The ECPM level string is parsed into a price for this source, so it can be
                    // compared with other sources in bidding.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // For style type 37 the response is cast to XAdNativeResponse so its video
                // material can be preloaded. This assumes the SDK returns that type here.
                if (nativeResponse.getStyleType() == 37) {
                    //视频
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new NativeAdDataWrapper(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAdapter(nativeResponse, adListener);
                }

                if (adListener != null) {//拉取成功
                    // onAdLoaded fires only after nativeAdData is assigned, so a show triggered by
                    // it has data to render.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }
        });
    }
    @Override
    protected void biddingECPMLoss(AdLoader win) {
        super.biddingECPMLoss(win);
        // Without a loaded response there is nothing to report, so a loss before the load finishes
        // is only handled by the superclass.
        if (nativeResponse != null) {
            String lossReason = getBiddingLossReason();
            HashMap map = buildEcpmMap(win);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(lossReason, map);
        }
    }
    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the SDK response by reflection, and any failure is passed on to the
        // caller through the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Only delegates, so ECPM support is decided entirely by the superclass.
        return super.isSupportCalculateECPM();
    }
}
