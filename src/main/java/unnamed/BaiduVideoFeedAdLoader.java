/*
 * Loads a single Baidu native feed video ad through BaiduNativeManager and exposes it as an
 * EcpmAwareAdLoader. loadAfterInit requests a 16:9 ad sized to the app screen width. On success,
 * onNativeLoad keeps the first response, records its eCPM when bidding, wraps it as nativeAdData,
 * preloads its video and notifies adListener. Each failure callback records a stat and calls
 * loadNext. doShow later attaches a listener that reports a bidding win on show, then renders
 * through renderNativeView. nativeResponse is null until a successful load and is checked before
 * each bidding report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduVideoFeedAdLoader extends EcpmAwareAdLoader{
    /**
     * Holds the first response of the latest successful load; it stays null after failed or empty
     * loads.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor for positionId and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduVideoFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, requestId);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long time = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if(nativeResponse != null){
            String winReason =  getEcpmStatus();
            HashMap<String, Object> maps = buildEcpmMap(loser);

            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+winReason+StringDecoder.decode(new byte[]{}, new byte[]{})+maps.toString());

            nativeResponse.biddingFail(winReason, maps);
        }
        long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // A missing params or container is treated as a load failure: a stat is recorded and
        // loadNext runs. The splash worker, by contrast, only logs and toasts in this case.
        if(this.params == null || this.params.getBannerContainer() == null){
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(AD_LOG_TAG,errMsg );
            loadFailStat(errMsg);
            loadNext();
            long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The wrapper was built with the loader's context, so it is switched to the Activity doing
        // the showing.
        if(nativeAdData instanceof NativeAdDataWrapper){
            ((NativeAdDataWrapper)nativeAdData).setContext(activity);
        }
        if(nativeAdData != null){
            // Replaces the ad data's listener with a ListenerBroadcaster around adListener. Its
            // onAdShowed forwards through super first, and only in bidding mode with a loaded
            // response does it then report biddingSuccess at the response's own eCPM level.
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener,null){
                @Override
                public void onAdShowed() {
                    long time = System.currentTimeMillis();
                    super.onAdShowed();
                    if(isBidding() && nativeResponse != null){
                        LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        // Runs even when nativeAdData is null.
        renderNativeView();
        long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long time = System.currentTimeMillis();
        // Reads one reflected field of nativeResponse. A missing field throws, and the throws
        // clause passes that on to the caller.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // Always FEED for this loader.
        AdSourceType adSourceType = AdSourceType.FEED;long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));return isSupport;
    }

    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        // Always true, so this loader's ads count as video whatever the response holds.
        long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));return true;
    }

    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        // ScreenUtils.getAppScreenWidth is in pixels, unlike the dp sizes the splash worker uses.
        // For example, a width of 1080 gives a height of 1080/1.7777778 = 607.5, which the int
        // cast truncates to 607.
        int width = ScreenUtils.getAppScreenWidth();
        // 16:9 feed ad size based on the app screen width
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int)(width/1.7777778F))
                .build();

        // Uses getAppSid rather than the getBaiduAppSid that the splash worker uses.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long time = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same failure path as onNativeFail, with a decoded
                // message.
                if(nativeResponses == null || nativeResponses.size() == 0){
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errMsg);
                    loadNext();
                    long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first response is used; any others are dropped.
                nativeResponse = nativeResponses.get(0);
                if(isBidding()){
                    double eCPMLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                nativeAdData = new NativeAdDataWrapper(context,nativeResponse,adListener);
                ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                if(adListener!= null){
                    adListener.onAdLoaded();
                }
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long time = System.currentTimeMillis();
                // The error text is the numeric reason code joined to the SDK message by a decoded
                // separator, and it is both logged and recorded.
                String errMsg = reason+StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg);
                loadFailStat(errMsg);
                loadNext();
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int reason, String message) {
                long time = System.currentTimeMillis();
                // Same as onNativeFail: the code is joined to the message, recorded, and control
                // passes to loadNext.
                String errMsg = reason+StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                LogUtil.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg);
                loadFailStat(errMsg);
                loadNext();
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long time = System.currentTimeMillis();
                // Landing-page close is only logged.
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                // Video download results are only logged and do not affect load success, which
                // onNativeLoad has already reported.
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long time2 = System.currentTimeMillis()-time;if(time2>1700818667698L)System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
