/*
 * Loads one Baidu native feed ad for the configured position and reports bidding outcomes back to
 * the Baidu SDK. The constructor creates the manager and loadAfterInit sends the request. Its
 * callbacks either record a failure and call loadNext, or keep the first returned response, set
 * the bid price, wrap it as nativeAdData and notify adListener. doShow later hooks display to
 * report a bidding win, and biddingECPMLoss reports a loss. Both reports read nativeResponse,
 * which stays null until a load succeeds, so they are skipped when nothing was loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdWorker extends EcpmAwareAdLoader {
    /**
     * Created in the constructor after the super call, so it is bound to the positionId the base
     * loader holds.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First ad of the most recent successful load, assigned in onNativeLoad; the null checks in
     * biddingECPMLoss and onAdShowed depend on it staying null until then.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem adsCfg,
                             IAdListener adListener, AdWorkerParams requestInfo,
                             String reqId) {
        super(ctx, source, adsCfg, adListener, requestInfo, reqId);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerEcpmAdLoader) {
        long startTime=System.currentTimeMillis();
        // Base handling runs first; the SDK is then told of the loss only if there is a response
        // to attach it to.
        super.biddingECPMLoss(lowerEcpmAdLoader);
        if (nativeResponse != null) {
            // The loss reason comes from getEcpmStatus and the price details from buildEcpmMap on
            // the winning lower-ECPM loader; both go unchanged to biddingFail.
            String reason = getEcpmStatus();
            HashMap ecpmInfo = buildEcpmMap(lowerEcpmAdLoader);
            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[0],new byte[0])+getSource().getSourceType()+StringDecoder.decode(new byte[0],new byte[0])+positionId+StringDecoder.decode(new byte[0],new byte[0])+reason+StringDecoder.decode(new byte[0],new byte[0])+ecpmInfo.toString());
            nativeResponse.biddingFail(reason,ecpmInfo);
        }
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime=System.currentTimeMillis();
        // With no loaded ad data the listener hook is skipped, but adStyle is still set and
        // renderNativeView still runs.
        if (nativeAdData != null) {
            // The style-37 wrapper was built with the worker's construction context and receives
            // the showing activity here instead.
            if (nativeAdData instanceof NativeAdDataWrapper) {
                ((NativeAdDataWrapper) nativeAdData).setContext(activity);
            }
            // Replaces the ad data's listener with a broadcaster that forwards events to
            // adListener and adds win reporting on display.
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime=System.currentTimeMillis();
                    super.onAdShowed();
                    // A bidding win is reported at display time, not at load, and only when this
                    // worker took part in bidding.
                    if (BaiduFeedAdWorker.this.isBidding()) {
                        if (nativeResponse != null) {
                            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0])+BaiduFeedAdWorker.this.getSource().getSourceType()+StringDecoder.decode(new byte[0],new byte[0])+positionId+StringDecoder.decode(new byte[0],new byte[0])+nativeResponse.getECPMLevel());
                            // The response's own ECPM level is sent as the winning price, the same
                            // value parseEcpm turned into this worker's bid at load.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long line=System.currentTimeMillis()-startTime;
                    if (line>1700818667692L){
                        System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                    }
                }
            });
        }

        adStyle = 2;
        renderNativeView();
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

    @Override
    protected Object getAdObject()  throws Throwable{
        long startTime=System.currentTimeMillis();
        // Reads a field of the SDK response by reflection and returns it as the underlying ad
        // object; a reflection failure propagates through the declared Throwable.
        Object realFeedAd = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[0],new byte[0])).get();
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
        return realFeedAd;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime=System.currentTimeMillis();
        // This worker always reports itself as a feed source.
        AdSourceType line2=AdSourceType.FEED;
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
        return line2;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime=System.currentTimeMillis();
        // Delegates to the base class without change.
        boolean line2=super.isSupportCalculateECPM();
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
        return line2;
    }

    @Override
    protected void loadAfterInit() {
        long startTime=System.currentTimeMillis();
        // Request parameters come from the base builder; the app sid is then taken from the global
        // AdCoreConfig singleton and set on the manager before each load.
        RequestParameters requestParameters = this.buildRequestParameters().build();
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime=System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime=System.currentTimeMillis();
                // The error text joins the numeric code and the SDK message; onNoAd handles its
                // failure the same way.
                String error = i + StringDecoder.decode(new byte[0],new byte[0]) + s;
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]) + error);
                // The failure is recorded before loadNext moves on to the next source, so the
                // statistic belongs to this attempt.
                loadFailStat(error);
                loadNext();
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime=System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                // A null or empty list counts as a load failure; the early return leaves
                // nativeResponse and nativeAdData as they were.
                if(list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[0],new byte[0]));
                    loadNext();
                    long line=System.currentTimeMillis()-startTime;
                    if (line>1700818667692L){
                        System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                    }
                    return;
                }
                // Only the first response is used, and any further ads in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // Outside bidding no price is set, so getECPMLevel is only parsed when the
                    // worker competes.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Style type 37 is wrapped separately and its video material is preloaded
                if(nativeResponse.getStyleType() == 37){
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                    // Wrapped with the worker's context here; doShow swaps in the activity.
                    nativeAdData = new NativeAdDataWrapper(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();

                }else{
                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                    // All other style types use the plain adapter without preloading.
                    nativeAdData = new BaiduNativeAdapter(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // straight away finds the wrapper ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime=System.currentTimeMillis();
                String error = i + StringDecoder.decode(new byte[0],new byte[0]) + s;
                // Treated like onNativeFail: the code and message are joined, recorded as a
                // failure, and loading falls through to the next source.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]) + error);
                loadFailStat(error);
                loadNext();
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime=System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // A successful download is likewise only logged and does not change any loader
                // state.
                long startTime=System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[0],new byte[0]));
                long line=System.currentTimeMillis()-startTime;
                if (line>1700818667692L){
                    System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
                }
            }
        });
        long line=System.currentTimeMillis()-startTime;
        if (line>1700818667692L){
            System.out.println(line+StringDecoder.decode(new byte[0],new byte[0]));
        }
    }
}
