/*
 * Loads a single feed ad through the ad SDK's native interface, wraps it in a TTNativeAdAdapter as
 * this loader's native ad data, and renders it when shown. loadAd sends the slot from buildAdSlot,
 * and getBidToken builds the same kind of slot to ask the SDK manager for a bidding token, so both
 * use the same slot settings and any bid markup in bidAdm. The loaded TTFeedAd stays in a field
 * that reflectAdInfo reads for advertiser details and that destroy releases. A load error or an
 * empty result hands control to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends CsjBiddingAdLoader {

    /**
     * Holds the ad from the latest successful load. It is null before any load succeeds and after
     * destroy, and reflectAdInfo reads it.
     */
    private TTFeedAd feedAd;


    public FeedAdLoader(Context ctx, AdSource adObj, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adObj, adPositionItem, adListener, params, sceneAdId);
        // This is set before any slot is built, so buildAdSlot adds supportRenderControl to every
        // request from this loader, token requests included.
        renderControlEnabled = true;
    }

    /**
     * Builds the request slot with positionId as the code id, deep links allowed, one ad, an
     * accepted image size of 640 by 320, the reward-callback user id and extra data, and vertical
     * orientation. Both loading and bid tokens use it.
     */
    protected AdSlot buildAdSlot() {
        final long TS = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                //用户ID
                .setUserID(makeRewardCallbackUserid())
                //激励视频服务端验证的额外参数
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向
        // applyPrimeAdSeq gets the builder before build, so whatever it sets becomes part of this
        // slot.
        applyPrimeAdSeq(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // Only non-empty bid markup is attached. With a null or empty bidAdm the slot is a plain
        // request without a bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Reads the advertiser info from the feed ad's internal fields by reflection
    protected JSONObject reflectAdInfo() throws Throwable {
        final long TS = System.currentTimeMillis();
        // Starts from feedAd and reads three nested fields in turn with ReflectUtils, then invokes
        // a method on the innermost object and casts its result to JSONObject. If a field or the
        // method is absent, the exception passes to the caller.
        JSONObject rsp = (JSONObject)ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rsp;
    }

    @Override
    public void destroy() {
        final long TS = System.currentTimeMillis();
        // The parent's destroy runs first. Then the SDK ad is destroyed and the field cleared, so
        // a repeated destroy skips this block.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        final long TS = System.currentTimeMillis();
        // The activity is not used here. Showing only renders the native view built from
        // nativeAdData.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws  Throwable {
        final long TS = System.currentTimeMillis();
        // The advertiser information is the JSONObject from reflectAdInfo, returned as a plain
        // Object, and any reflection failure passes up to the caller.
        Object obj = reflectAdInfo();
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void loadAd() {
        final long TS = System.currentTimeMillis();
        // The request is asynchronous. This method returns once the slot is handed to the SDK, and
        // the outcome arrives in one of the two callbacks below.
        createTTAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                final long TS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before the failure is recorded. loadFailStat gets the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                long elapsed = System.currentTimeMillis() - TS;
                if (elapsed > 1700818668785L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                final long TS = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is treated like a failure and goes to loadNext, but it
                // records no failure stat and does not notify the listener.
                if(list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - TS;
                    if (elapsed > 1700818668785L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the ad count of one in the slot. It is
                // wrapped together with the listener and this loader so the adapter can report
                // back. The request ids then come from that ad's media extra info.
                feedAd = list.get(0);
                nativeAdData = new TTNativeAdAdapter(feedAd,adListener,FeedAdLoader.this);
                applyRequestIds(list.get(0).getMediaExtraInfo());
                // The listener may be null. onAdLoaded fires only after feedAd and nativeAdData
                // are both set, so a listener that shows right away finds them ready.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - TS;
                if (elapsed > 1700818668785L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    protected String getBidToken() {
        final long TS = System.currentTimeMillis();
        // A fresh slot is built for every token request, so the token reflects the current bidAdm
        // and render-control setting.
        String val = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - TS;
        if (elapsed > 1700818668785L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }
}
