/*
 * Loads one express ad from the ByteDance ad SDK for a banner position and shows it in the
 * container supplied through AdWorkerParams. loadAd builds an AdSlot and asks the SDK for ads,
 * keeps the first result in expressAd, wires click, show and render callbacks to the shared
 * IAdListener, then calls render. The slot is reported loaded only after rendering succeeds, and
 * any error, empty result or render failure passes control to loadNext. doShow attaches the
 * rendered view, getBidToken reuses the same slot builder for bidding, and destroy releases the
 * SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class BannerExpressAd extends CsjBiddingAdLoader {


    public BannerExpressAd(Context ctx, AdSource parameter, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPlaceId) {
        super(ctx, parameter, positionConfigItem, adListener, params, adPlaceId);
    }

    /**
     * Set by the load callback, read by doShow and fetchExtraJson, and cleared by destroy; null
     * before a load succeeds.
     */
    TTNativeExpressAd expressAd;
    /**
     * Shared by loadAd and getBidToken, so a bid token and the later load describe the same slot
     * size, position id and bid.
     */
    private AdSlot buildAdSlot9() {
        long now2 = System.currentTimeMillis();

        // Starts from the full app screen size; for example, a laid-out container of 1080 by 300
        // replaces both values, while a container still at 0 height keeps the screen size.
        int widthDp = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // Prefer the banner container's size once it has been laid out
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0) {
                    widthDp = w;
                    height = h;
                }
            }
        }

        // widthDp and height go through dpToPxRound for the express view size, but are passed
        // unchanged as the image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils2.dpToPxRound(widthDp), DensityUtils2.dpToPxRound(height))
                .setImageAcceptedSize(widthDp, height)
                .setOrientation(TTAdConstant.VERTICAL);
        // Attaches the bid payload only when the bidding flow has set bidAdm; otherwise the slot
        // requests a normal load.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
            // Lets the parent class add its own settings to the builder before the slot is frozen
            // by build.
            applyPrimeAdSeq(builder);
        AdSlot adSlot = builder.build();
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818668778L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Reads the ad's raw JSON through reflection on the SDK's internal objects
    protected JSONObject fetchExtraJson() throws Throwable {
            long now2 = System.currentTimeMillis();

            // Walks three reflective steps through the SDK's private objects (two fields, then a
            // method call); any missing member or a non-JSON result is thrown to the caller.
            Object mNativeExpressADData2 = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object mAdTemplate = ReflectUtils.reflect(mNativeExpressADData2).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object raw_obj  = ReflectUtils.reflect(mAdTemplate).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            JSONObject result = (JSONObject) raw_obj;
            
            long cost2 = System.currentTimeMillis() - now2;
            if (cost2 > 1700818668778L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    @Override
    public void destroy() {
        long now2 = System.currentTimeMillis();

        // The parent is torn down first; the SDK ad is then destroyed and nulled so a later doShow
        // does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818668778L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        long now2 = System.currentTimeMillis();

        // The parent check keeps the same view from being added twice, since ViewGroup.addView
        // throws for a child that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818668778L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long now2 = System.currentTimeMillis();

        // Advertiser information is simply the raw ad JSON, so any reflection failure propagates
        // through this method's Throwable.
        JSONObject bannerExtra = fetchExtraJson();
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818668778L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerExtra;
    }


    @Override
    protected void loadAd() {
        long now2 = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot9();
        TTAdNative mTTAdNative = createTTAdNative();
        // The SDK answers asynchronously; this method returns right after issuing the request.
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String message) {
                long now2 = System.currentTimeMillis();

                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next ad source after recording the failure with its code and
                // message.
                loadNext();
                long cost2 = System.currentTimeMillis() - now2;
                if (cost2 > 1700818668778L) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long now2 = System.currentTimeMillis();

                // An empty or null list counts as a failure for this source, but no failure
                // statistic is recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long cost2 = System.currentTimeMillis() - now2;
                    if (cost2 > 1700818668778L) {
                        System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching the slot's ad count of one.
                expressAd = ads.get(0);
                // Request identifiers come from the ad's media extra info before any callback can
                // fire.
                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);
                // Download events of the ad are forwarded through a listener that holds this
                // loader.
                expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long now2 = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long cost2 = System.currentTimeMillis() - now2;
                        if (cost2 > 1700818668778L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long now2 = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long cost2 = System.currentTimeMillis() - now2;
                        if (cost2 > 1700818668778L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String reason, int code) {
                        long now2 = System.currentTimeMillis();

                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                        // Here loadNext runs before the failure statistic, the reverse of the
                        // order in onError.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                        long cost2 = System.currentTimeMillis() - now2;
                        if (cost2 > 1700818668778L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long now2 = System.currentTimeMillis();

                        // Success is reported only after rendering, so doShow has a ready view to
                        // attach.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long cost2 = System.currentTimeMillis() - now2;
                        if (cost2 > 1700818668778L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                expressAd.render();  //调用render开始渲染广告
                long cost2 = System.currentTimeMillis() - now2;
                if (cost2 > 1700818668778L) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost2 = System.currentTimeMillis() - now2;
        if (cost2 > 1700818668778L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long now2 = System.currentTimeMillis();

            AdSlot slot = buildAdSlot9();
            // The bidding token is requested for the same slot that loadAd would later build.
            String result = TTAdSdk.getAdManager().getBiddingToken(slot, true,9);
            long cost2 = System.currentTimeMillis() - now2;
            if (cost2 > 1700818668778L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
    }

}
