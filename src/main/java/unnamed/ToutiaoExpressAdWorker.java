/*
 * Loads and shows a single interaction-style express ad through the TTAdNative loader, either as a
 * plain request or, when bidAdm is set, for a won bid. loadAd builds an AdSlot and requests ads.
 * Its callback keeps the first returned ad, attaches a download listener and an interaction
 * listener, and calls render. Success reaches adListener only once rendering succeeds; errors,
 * empty results and render failures instead hand off through loadNext. doShow later reuses the
 * stored ad and listener to display it in an Activity, and destroy releases it, so both the show
 * path and getMediaExtraJson depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * First ad from the most recent successful load; null before any load and after destroy, which
     * makes doShow a no-op.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Read once from the position config in the constructor; calculateExpressHeight uses it to
     * pick the express view's height ratio.
     */
    private int adStyle;
    /**
     * Created in the load callback and kept so doShow can attach the same listener again right
     * before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public ToutiaoExpressAdWorker(Context context,
                                  AdSource adSource,
                                  PositionConfigBean.PositionConfigItem position,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String ext) {
        super(context, adSource, position, adListener, adWorkerParams, ext);
        // The position argument must be non-null, since its style is read here.
        adStyle = position.getAdStyle();
    }

    /**
     * Both loadAd and getBidToken build their slot here, so a bid token and the later load
     * describe the same position, size and ad count. A non-empty bidAdm is attached so the load
     * fulfils a won bid. applyPrimeAdSeq runs before build so its changes end up in the built
     * slot.
     */
    private AdSlot createAdSlot() {
        long tempCost = System.currentTimeMillis();
        // With this fixed width the heights come out as 350 for style 52, 525 for style 53 and 232
        // for style 54; any other style gives 0.
        int width = 350;
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, calculateExpressHeight(width))
                .setImageAcceptedSize(640,320);
        if(!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeAdSeq(builder);
        AdSlot slot = builder.build();

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slot;
    }

    /**
     * Maps adStyle to a height for the given width using integer arithmetic. Style 52 is square,
     * 53 is 2:3 portrait and 54 is 3:2 landscape; every other style returns 0.
     */
    private int calculateExpressHeight(int width) {
        long tempCost = System.currentTimeMillis();
        if (adStyle == 52) {
            long cost = System.currentTimeMillis() - tempCost;
            if (cost > 1700818668776L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return width;
        } else if (adStyle == 53) {
            // Dividing before multiplying truncates first: a width of 351 gives 175 * 3 = 525
            // rather than 526.
            int result = ((width / 2) * 3);

            long cost = System.currentTimeMillis() - tempCost;
            if (cost > 1700818668776L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else if (adStyle == 54) {
            // For width 350 this is 116 * 2 = 232, slightly under the exact 233.3.
            int result = (width / 3) * 2;

            long cost = System.currentTimeMillis() - tempCost;
            if (cost > 1700818668776L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    @Override
    public void destroy() {
        long tempCost = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed and the field cleared so
        // a later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long tempCost = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no Activity is given. Both listeners are set again
        // before showing, with a new AdDownloadListener instance each time.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressAdWorker.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告源内部返回的原始信息
     */
    protected JSONObject getMediaExtraJson() throws Throwable{
        long tempCost = System.currentTimeMillis();
        // Reads a declared field of the loaded ad by reflection, then calls a no-argument declared
        // method on that field's value and casts the result to JSONObject. It throws if no ad has
        // loaded (expressAd is null), if the field or method is not declared directly on those
        // runtime classes (getDeclared* lookups skip superclasses), or if the result is not a
        // JSONObject.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object rewardObj = field.get(expressAd);
        JSONObject jsonObject = (JSONObject) rewardObj.getClass()
                .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(rewardObj);

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long tempCost = System.currentTimeMillis();
        // Any reflection failure from getMediaExtraJson propagates to the caller unchanged.
        JSONObject result = getMediaExtraJson();

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
    @Override
    protected void loadAd() {
        long tempCost = System.currentTimeMillis();
        // A fresh slot and loader are created on every call, so a bidAdm set since the last call
        // is picked up.
        AdSlot adSlot = createAdSlot();
        TTAdNative adNativeLoader = createTTAdNative();
        adNativeLoader.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long tempCost = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded with the code and message joined, and then loadNext
                // moves the flow on so the caller is not left waiting.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();

                long cost = System.currentTimeMillis() - tempCost;
                if (cost > 1700818668776L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long tempCost = System.currentTimeMillis();
                
                // A null or empty result is treated as a failure and goes straight to loadNext,
                // without the loadFailStat record that onError makes.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long cost = System.currentTimeMillis() - tempCost;
                    if (cost > 1700818668776L){
                        System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first ad is used; the slot asks for exactly one.
                expressAd = ads.get(0);
                // Request ids come from the ad's media extra info and are applied before
                // rendering, so they are in place before any show or click event fires.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressAdWorker.this));
                // Forwards SDK interaction events to adListener, mapping dismiss to onAdClosed.
                // Every forward checks for a null adListener.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long tempCost = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }

                        long cost = System.currentTimeMillis() - tempCost;
                        if (cost > 1700818668776L){
                            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long tempCost = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClosed();
                        }
                        
                        long cost = System.currentTimeMillis() - tempCost;
                        if (cost > 1700818668776L){
                            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long tempCost = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        
                        long cost = System.currentTimeMillis() - tempCost;
                        if (cost > 1700818668776L){
                            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long tempCost = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        loadNext();

                        long cost = System.currentTimeMillis() - tempCost;
                        if (cost > 1700818668776L){
                            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long tempCost = System.currentTimeMillis();
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }

                        long cost = System.currentTimeMillis() - tempCost;
                        if (cost > 1700818668776L){
                            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render, because render reports its outcome
                // through onRenderSuccess or onRenderFail on this listener.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();

                long cost = System.currentTimeMillis() - tempCost;
                if (cost > 1700818668776L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long tempCost = System.currentTimeMillis();
        AdSlot slot = createAdSlot();
        String token = TTAdSdk.getAdManager().getBiddingToken(slot,true,2);

        long cost = System.currentTimeMillis() - tempCost;
        if (cost > 1700818668776L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
