/*
 * Loads a Baidu feed ad through BaiduNativeManager, keeps only the first response, and exposes it
 * as native ad data for the base loader to render. loadAfterInit starts the request. On success
 * the callbacks store nativeResponse and nativeAdData and signal onAdLoaded; on failure or an
 * empty result they record the failure and call loadNext. When bidding, the response's eCPM level
 * sets the source price, and the same response is later told it won (in doShow's show callback) or
 * lost (in biddingECPMLoss). nativeResponse stays null until a load succeeds, so the bidding
 * reports and getAdObject depend on a load having finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 信息流广告加载器
 */
public class BaiduFeedAdLoader extends EcpmAwareAdLoader {

    /**
     * Created once per loader and bound to positionId, which the superclass constructor must have
     * set by the time the constructor body runs.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Assigned only in onNativeLoad, so it stays null after a failed or empty load; both bidding
     * reports check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String adContainerId){
        super(context, source, position, adListener, adWorkerParams, adContainerId);
        // positionId is inherited, so this line only works after super(...) has filled it in.
        nativeManager  = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLaoder){
        long p_currentTimeMillis = System.currentTimeMillis();
        // Base loss handling runs first; the Baidu response is then told it lost, but only if a
        // load produced one.
        super.biddingECPMLoss(winAdLaoder);
        if (nativeResponse != null) {
            String ecpmString = getEcpmStatus();
            // The map is built from the winning loader and sent with the current eCPM status, so
            // the SDK can see who beat this ad.
            HashMap biddingInfo = buildEcpmMap(winAdLaoder);
            LogUtil.debug(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})+ getSource().getSourceType() + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + ecpmString + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + biddingInfo.toString());
            nativeResponse.biddingFail(ecpmString, biddingInfo);
        }
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long p_currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad data, only the style assignment and render call below run.
        if (nativeAdData != null) {
            // A BaiduNativeAd is given the showing Activity as its context in place of the one it
            // was constructed with.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // Replaces the ad's listener with a broadcaster, so that a show event also reports the
            // bidding win; calling super keeps the forwarding to adListener.
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null) {
                @Override
                public void onAdShowed() {
                    long p_currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported only in bidding mode and only when a response exists,
                    // and the response's own eCPM level is passed back as the winning price.
                    if (isBidding() && nativeResponse != null) {
                        LogUtil.debug(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})+ getSource().getSourceType() + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                    if(p_timeSub>1700818667693L) {
                        System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView, which is called even when nativeAdData is
        // null.
        adStyle = 2;
        renderNativeView();
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long p_currentTimeMillis = System.currentTimeMillis();
        // Reads a named field of nativeResponse by reflection. If the lookup fails, the error
        // propagates to the caller through the throws Throwable clause.
        Object p_object = ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})).get();
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return p_object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long p_currentTimeMillis = System.currentTimeMillis();
        // This loader always reports the FEED source type.
        AdSourceType p_AdSourceType = AdSourceType.FEED;
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return p_AdSourceType;
    }
    
    @Override
    public boolean isSupportCalculateECPM(){
        long p_currentTimeMillis = System.currentTimeMillis();
        // Defers entirely to the base class, with no Baidu-specific rule.
        boolean p_Boolean = super.isSupportCalculateECPM();
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return p_Boolean;
    }

    @Override
    protected void loadAfterInit() {
        long p_currentTimeMillis = System.currentTimeMillis();
        // Parameters come from the base builder and are built fresh for each load.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global config before every load, so a changed sid applies
        // to the next request.
        nativeManager.setAppSid(com.telmeno.core.adcore.core.AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener(){
            // This SDK callback is forwarded to the listener as onAdClosed, and only when a
            // listener is set.
            @Override
            public void onLpClosed() {
                long p_currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long p_currentTimeMillis = System.currentTimeMillis();
                // The numeric reason and the message are joined into one report, which is used for
                // both the log and the failure statistic.
                String failReport = reason + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + failReport);
                loadFailStat(failReport);
                // Recording the failure and then calling loadNext lets the next source try, so
                // this request does not end with no answer.
                loadNext();
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nrAdData) {
                long p_currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure and takes the same loadFailStat and
                // loadNext path as onNoAd.
                if(nrAdData == null || nrAdData.size() == 0){
                    loadFailStat(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                    loadNext();
                }else{
                    //只使用第一条数据
                    nativeResponse = nrAdData.get(0);
                    // In bidding mode, the eCPM level string is parsed into a price and stored for
                    // this source before onAdLoaded is signalled.
                    if(isBidding()){
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // Wraps the response with adListener; doShow later replaces that listener with
                    // the bidding-aware broadcaster.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // Handled the same way as onNativeFail: log, record the failure statistic, then
                // move on with loadNext.
                long p_currentTimeMillis = System.currentTimeMillis();
                String failReport = reason + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + message;
                LogUtil.error(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + failReport);
                loadFailStat(failReport);
                loadNext();
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long p_currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long p_currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
                if(p_timeSub>1700818667693L) {
                    System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long p_timeSub = System.currentTimeMillis() - p_currentTimeMillis;
        if(p_timeSub>1700818667693L) {
            System.out.println(p_timeSub + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }
}
