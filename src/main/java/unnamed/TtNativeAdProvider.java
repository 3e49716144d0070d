/*
 * Requests one native ad for a configured position from the ad SDK, optionally as a bidding
 * request, and wraps it for the rest of the ad pipeline. loadAd builds the slot and asks the SDK;
 * on success it keeps the first ad, records its request ids, wraps it in TTNativeAdAdapter and
 * notifies the listener, while on error or an empty result it hands off to the next source through
 * loadNext and logs the failure. doShow renders the wrapped ad, and advertiser information is read
 * from the stored ad, so both depend on a prior successful load.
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

@Deprecated
public class TtNativeAdProvider extends CsjBiddingAdLoader {

    private TTNativeAd nativeAd;

    public TtNativeAdProvider(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionItem,
                              IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionItem, listener, adWorkerParams, requestId);
    }


    /**
     * Requests one image-sized native ad with deep links enabled. The bid response is attached
     * only when bidAdm is non-empty, so a non-bidding load sends a plain slot.
     */
    private AdSlot buildAdSlot6() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the bid is attached, so any sequence settings are applied to the builder as
        // it will be sent.
        applyPrimeAdSeq(builder);
        return builder.build();
    }

    // Reads the advertiser details out of the SDK's internal ad object via reflection
    protected JSONObject fetchMediaExtraInfo() throws Throwable {
        // Walks two nested fields and then calls a method on the innermost object. Any missing
        // member, or a null nativeAd before loading, throws and propagates to the caller.
        Object fieldValue = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        // destroy can run before any ad has loaded, when nativeAd is still null.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The SDK ad is released before the parent's cleanup runs.
        super.destroy();
    }


    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = fetchMediaExtraInfo();
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        TTAdNative mTTAdNative = createTTAdNative();
        mTTAdNative.loadNativeAd(buildAdSlot6(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // Falls through to the next ad source before recording the error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty result is treated the same as an error.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, matching the slot's ad count of one.
                nativeAd = list.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new TTNativeAdAdapter(nativeAd, adListener, TtNativeAdProvider.this);
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected String getBidToken() {
        // Builds a fresh slot, so the token reflects the same code id and bid settings that loadAd
        // would send.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), false, 2);
    }
}
