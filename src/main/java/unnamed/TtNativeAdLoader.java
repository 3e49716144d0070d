/*
 * Loads one native ad through the TTAdSdk and exposes it to the inherited bidding loader. loadAd
 * builds the slot, requests the ad asynchronously, and on success stores the first result in
 * ttNativeAd, wraps it in a TTNativeAdAdapter as nativeAdData and notifies adListener. On an error
 * or an empty result it calls loadNext and loadFailStat instead. doShow, getAdvertisersInformation
 * and destroy act on whatever the load stored, and getBidToken asks the SDK for a bidding token
 * using the same slot settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class TtNativeAdLoader extends CsjBiddingAdLoader{

    /**
     * Assigned only in onNativeAdLoad, so it stays null until a load succeeds.
     */
    private TTNativeAd ttNativeAd;

    public TtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidToken);
    }

    //创建广告信息对象
    private AdSlot buildAdSlot10(){
        // Requests one ad of native type 1 with a 600x257 image for positionId; loadAd and
        // getBidToken both use this so the token and the load describe the same slot.
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        // The bid markup is attached only when present; without it the slot is a plain request.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // Runs before build so whatever applyPrimeAdSeq sets on the builder is part of the slot.
        applyPrimeAdSeq(builder);
        AdSlot adSlot = builder.build();

        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;

    }

    /**
     * Walks into the loaded ad by reflection: it reads a field of ttNativeAd, then a field of that
     * object, then calls a method on the result whose return is the JSON. The names come from
     * StringDecoder, and any failed step throws to the caller.
     */
    protected JSONObject reflectAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        //通过反射获取广告的原始数据
        JSONObject targetObj = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttNativeAd).field(
                StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(
                StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(
                StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetObj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Guards the case where destroy runs before a load or after a failed one.
        if(ttNativeAd != null){
            ttNativeAd.destroy();
        }
        super.destroy();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used; showing is left to the inherited renderNativeView.
        renderNativeView();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Errors from the reflection are not caught here and propagate through the declared
        // Throwable.
        Object reflectAdJson = reflectAdJson();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reflectAdJson;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot10();
        TTAdNative ttAdNative = createTTAdNative();
        // The callback is asynchronous, so loadAd returns before either branch runs.
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Moves on to the next source before recording the failure, whose text joins the
                // code and the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long endTimeMillis = System.currentTimeMillis();
                long useTimeMillis = endTimeMillis - currentTimeMillis;
                if (useTimeMillis > 1700818668781L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like an error, since there is no ad to keep.
                if(list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTimeMillis = System.currentTimeMillis();
                    long useTimeMillis = endTimeMillis - currentTimeMillis;
                    if (useTimeMillis > 1700818668781L) {
                        System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, matching setAdCount(1).
                ttNativeAd = list.get(0);
                applyRequestIds( ttNativeAd.getMediaExtraInfo());

                // TtNativeAdLoader.this is passed because a bare this would be the listener.
                nativeAdData = new TTNativeAdAdapter(ttNativeAd, adListener, TtNativeAdLoader.this);
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener may be null, in which case a load succeeds silently.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long endTimeMillis = System.currentTimeMillis();
                long useTimeMillis = endTimeMillis - currentTimeMillis;
                if (useTimeMillis > 1700818668781L) {
                    System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh slot is built here, so it carries bidAdm only if bidAdm is already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), false, 1);
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818668781L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
