/*
 * Loads one self-rendered native ad from the com.qq.e native ad library and fits it to the base
 * loader's lifecycle. loadAd builds a NativeUnifiedAD whose listener keeps the first returned ad
 * in nativeAd. That listener records the ad's eCPM and request id, wraps it in a
 * NativeUnifiedAdItem held in nativeAdData, and signals adListener; an empty result or an error
 * moves on with loadNext. onResume, onDestroy and the bidding win and loss reports act on nativeAd
 * only when a load has set it, and doShow attaches its show listener only when nativeAdData is
 * set. getAdvertisersInformation reads a JSON object out of the ad's internal fields by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通自渲染
 */
public class GdtNativeAd extends BaseRewardVideoLoader {

    /**
     * Set only in onADLoaded, to the first ad of the result list; while it is null, the lifecycle
     * and bidding methods skip their SDK calls.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String SceneAdId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams,SceneAdId);

    }

    /**
     * Follows a chain of three fields by reflection: a field of nativeAd, a field of that value,
     * then a field declared on the superclass of the second value, cast to JSONObject. It needs a
     * loaded ad, since nativeAd.getClass() throws NullPointerException while nativeAd is null, and
     * a value that is not a JSONObject fails the cast with ClassCastException.
     */
    protected JSONObject extractJson() throws Throwable {
        // Start time for the elapsed-time check at the end; the same pattern recurs in every
        // method here, prints only past the fixed constant, and never changes the result.
        long start = System.currentTimeMillis();
        Object nativeUnifiedADData = FieldValueReader.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeUnifiedAD2Data = FieldValueReader.getFieldValue(nativeUnifiedADData, nativeUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfoJsonObject = (JSONObject) FieldValueReader.getFieldValue(nativeUnifiedAD2Data, nativeUnifiedAD2Data.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoJsonObject;
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The listener is attached only after loadAd has produced nativeAdData; the anonymous
        // subclass forwards everything through ListenerBroadcaster to adListener and adds only
        // timing around onAdShowed.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new ListenerBroadcaster(adListener, null) {

                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    if (System.currentTimeMillis() - start > 1700818668834L) {
                        System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering is requested whether or not a listener was attached above.
        renderNativeInteraction(activity);
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Delegates to extractJson, so the same preconditions and exceptions apply here.
        JSONObject adInfoJsonObject = extractJson();
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoJsonObject;
    }


    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed true; no loader state is consulted.
        return true;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed true; the eCPM comes from the ad itself and is applied in onADLoaded through
        // applyEcpmPrice.
        return true;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        //请求加载广告
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                long start = System.currentTimeMillis();
                // A null or empty list is handled like a failed load and hands off to loadNext;
                // otherwise only the first ad is used, matching the single ad asked for by
                // loadData(1).
                if (adList != null && !adList.isEmpty()) {
                    nativeAd = adList.get(0);
                    applyEcpmPrice(nativeAd.getECPM(),nativeAd.getECPMLevel());
                    applyRequestId(nativeAd.getExtraInfo());
                    VideoOption mutedConfig = null;
                    // mutedConfig 0 leaves the video option null, 1 mutes both autoplay and the
                    // detail page, and any other value unmutes both; for example, 2 gives isMuted
                    // false.
                    if (GdtNativeAd.this.mutedConfig != 0) {
                        boolean isMuted = GdtNativeAd.this.mutedConfig == 1;
                        mutedConfig = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
                    }
                    nativeAdData = new NativeUnifiedAdItem(nativeAd, mutedConfig, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // Success is recorded before adListener is notified, so loadSucceed already
                    // reads true inside onAdLoaded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() - start > 1700818668833L) {
                        System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;

                } else {
                    loadNext();
                    if (System.currentTimeMillis() - start > 1700818668833L) {
                        System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;

                }

            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // Reports the bid status with an empty string, 0 and code 3, then logs the error,
                // moves on with loadNext and records the error code and message for statistics.
                sendBidStatus("", 0, 3);
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                if (System.currentTimeMillis() - start > 1700818668833L) {
                    System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // The four-argument constructor is used only when extraParam has text; a null or empty
        // value falls back to the three-argument form.
        if (!TextUtils.isEmpty(extraParam)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, extraParam);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }
        // Requests a single ad; the result arrives later in onADLoaded or onNoAD.
        nativeUnifiedAD.loadData(1);
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onDestroy() {
        long start = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed if one was loaded.
        super.onDestroy();
        if (nativeAd != null)
            nativeAd.destroy();

        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long start = System.currentTimeMillis();
        // Resumes the SDK ad after the base class has resumed, and only if an ad was loaded.
        super.onResume();
        if (nativeAd != null)
            nativeAd.resume();

        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String rivalWinPrice, int level) {
        long start = System.currentTimeMillis();
        if (nativeAd != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((getSource().getSourceType()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId) + StringDecoder.decode(new byte[]{}, new byte[]{}) + rivalWinPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
            // Passes the level, reason code 1 and the rival's winning price to the SDK; nothing is
            // sent when no ad was loaded.
            nativeAd.sendLossNotification(level, 1, rivalWinPrice);
        }
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (nativeAd != null) {
            // bidPrice is inherited from the base loader; the win notice goes out only for a
            // loaded ad.
            nativeAd.sendWinNotification(this.bidPrice);
        }
        if (System.currentTimeMillis() - start > 1700818668834L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
