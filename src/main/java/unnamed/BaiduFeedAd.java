/*
 * Loads a Baidu feed ad through BaiduNativeManager, keeps the first returned response, wraps it as
 * the native ad data, and reports bidding results back to that response. loadAfterInit fills
 * nativeResponse and nativeAdData, and doShow and biddingECPMLoss depend on those fields being
 * set. An SDK error, an empty result and a no-ad callback each record a failure stat and pass
 * control to loadNext. In bidding mode the response's eCPM level is parsed and stored as this
 * source's price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAd extends EcpmAwareAdLoader {

    /**
     * Stays null until onNativeLoad gets a non-empty list, and that null check decides whether
     * loss and win reports reach the SDK.
     */
    private NativeResponse nativeResponse;

    /**
     * Built in the constructor from the inherited positionId, so the superclass constructor has to
     * set that id first.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener,
                       AdWorkerParams adWorkerParams, String sName) {
        super(context, adConfig, mPositionConfigItem, adListener, adWorkerParams, sName);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);

        // A loss is sent only when a response was loaded, with a status and map built against the
        // winning loader.
        if (nativeResponse != null) {
            final String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> ecpmMap = buildEcpmMap(winner);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmMap.toString());
            nativeResponse.biddingFail(ecpmStatus,ecpmMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad data, only renderNativeView runs.
        if (nativeAdData != null) {
            // A Baidu ad gets the showing Activity as its context, replacing the context it was
            // built with at load time.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) (nativeAdData)).setContext(activity);
            }
            // The wrapper still forwards the show to the outer listener through super.onAdShowed.
            // In bidding mode it also reports the win at show time, at the same eCPM level that
            // was read during load.
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }

            });
        }
        renderNativeView();
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the response by reflection. A missing field surfaces to the caller as
        // the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters build = builder.build();
        // 添加此行代码，可以动态设置 appsid
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The next source is tried and
                // onAdLoaded is never called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used, and any further entries in the list are
                // dropped.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The price is stored before onAdLoaded fires, so listeners reacting to the
                    // load already see it.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and do not change the load outcome.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No fill is handled the same way as onNativeFail: the error code and message are
                // logged, counted as a failure, and followed by loadNext.
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onLpClosed() {
            }
        });
    }
}
