/*
 * Loads one Baidu native feed ad for the configured position and wraps the first response in a
 * BaiduNativeAd. It reports load success or failure to the shared listener. loadAfterInit starts
 * the request, and onNativeLoad fills nativeResponse and nativeAdData, which doShow, getAdObject
 * and biddingECPMLoss read later, so those methods only act on an ad after a successful load. In
 * bidding mode the response's ECPM level sets this source's price, an actual show reports a
 * bidding win, and losing to another loader reports a bidding failure. Empty results and SDK
 * errors record a fail stat and call loadNext so the next source can try.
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

public class BaiduNativeFeedLoader extends EcpmAwareAdLoader {
    /**
     * Created once in the constructor and reused by loadAfterInit for the feed request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad gets a non-empty list; the null checks in biddingECPMLoss and
     * onAdShowed skip bidding reports while no ad has arrived.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceCodePosId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceCodePosId);
        // Uses the inherited positionId, so it can only be built after super(...) has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the loss first; the SDK is told afterwards, and only if an ad was
        // loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String status = getEcpmStatus();
            HashMap<String, Object> map = buildEcpmMap(winner);
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // Sends the status from getEcpmStatus and the map built from the winning loader to the
            // SDK as a bidding failure.
            nativeResponse.biddingFail(status, map);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // nativeAdData stays null when the load failed, and then only renderNativeInteraction
        // runs.
        if (this.nativeAdData != null) {
            BaseAdView<?> nativeAdData = this.nativeAdData;
            // The ad was built with the load-time Context, so it is given the showing Activity
            // here.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // Replaces the ad's listener with a broadcaster over adListener: super.onAdShowed
            // still forwards the show, and the override adds the bidding win report.
            this.nativeAdData.setAdListener(new ListenerBroadcaster(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only when the ad is actually shown, in bidding mode, with
                    // a loaded response; it passes the same ECPM level that set the price at load
                    // time.
                    if (BaiduNativeFeedLoader.this.isBidding() && BaiduNativeFeedLoader.this.nativeResponse != null) {
                        LogUtil.debug(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedLoader.this.nativeResponse.getECPMLevel());
                        BaiduNativeFeedLoader.this.nativeResponse.biddingSuccess(BaiduNativeFeedLoader.this.nativeResponse.getECPMLevel());
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1700818667695L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not ad data exists.
        renderNativeInteraction(activity);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the loaded response by reflection, using a decoded field name; any
        // reflection failure propagates through the throws Throwable clause.
        ReflectUtils reflectField = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj = reflectField.get();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always INTERACTION; the response is not consulted.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defers to the superclass, adding no Baidu-specific rule.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parameters come from the inherited builder, and the app SID is read from AdCoreConfig on
        // every load, before loadFeedAd is called.
        RequestParameters build = buildRequestParameters().build();
        this.nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        // All results arrive through this listener. Only onNativeLoad with a non-empty list leaves
        // the loader ready to show; every other failure path records a stat and moves to the next
        // source.
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1700818667695L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Joins the error code and message into one string, used for both the error log
                // and the fail stat.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduNativeFeedLoader.this.loadFailStat(str2);
                // Hands the request on so the waterfall continues after this source fails.
                BaiduNativeFeedLoader.this.loadNext();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1700818667695L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failed load rather than a success.
                if (list == null || list.size() == 0) {
                    BaiduNativeFeedLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeFeedLoader.this.loadNext();
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1700818667695L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first response is kept; any extra ads in the list are ignored.
                BaiduNativeFeedLoader.this.nativeResponse = list.get(0);
                if (BaiduNativeFeedLoader.this.isBidding()) {
                    // The price is parsed from the SDK's ECPM level only when bidding; otherwise
                    // the price is left as it was.
                    BaiduNativeFeedLoader.this.setCurADSourceEcpmPrice(BaiduNativeFeedLoader.this.parseEcpm(BaiduNativeFeedLoader.this.nativeResponse.getECPMLevel()));
                }
                // Built with the load-time context and the original listener; doShow later swaps
                // in the Activity and a broadcasting listener.
                BaiduNativeFeedLoader.this.nativeAdData = new BaiduNativeAd(BaiduNativeFeedLoader.this.context, BaiduNativeFeedLoader.this.nativeResponse, BaiduNativeFeedLoader.this.adListener);
                // The listener may be null, so the load callback is guarded.
                if (BaiduNativeFeedLoader.this.adListener != null) {
                    BaiduNativeFeedLoader.this.adListener.onAdLoaded();
                }
                long j2 = System.currentTimeMillis() - currentTimeMillis;
                if (j2 > 1700818667695L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtil.error(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // No ad is handled exactly like onNativeFail: a stat is recorded, then loadNext
                // runs.
                BaiduNativeFeedLoader.this.loadFailStat(str2);
                BaiduNativeFeedLoader.this.loadNext();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1700818667695L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video cache results are only logged and do not affect load state or the
                // listener.
                LogUtil.error(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1700818667695L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1700818667695L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700818667695L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
