/*
 * Loads, renders and shows one native express ad from the ad SDK inside the banner container given
 * in the worker params. loadAd builds an AdSlot, requests ads, keeps the first one returned,
 * attaches download and interaction listeners and starts rendering. Only onRenderSuccess stores
 * the rendered view and its pixel size and reports onAdLoaded; a request error, an empty result or
 * a render failure calls loadNext instead. doShow later re-attaches the listeners, adds a dislike
 * callback and places the stored view in a centred FrameLayout inside the container. getBidToken
 * reuses the same slot builder, getAdDataJson reads a JSONObject out of the ad object by
 * reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

/**
 * Inherits positionId, bidAdm, params, adListener, AD_LOG_TAG and the helpers loadFailStat,
 * loadNext, applyPrimeAdSeq, applyRequestIds and createTTAdNative, which the methods below call
 * without declaring.
 */
public class NativeExpressAdWorker extends CsjBiddingAdLoader {

    /**
     * The single ad kept from the latest successful request; set in onNativeExpressAdLoad, cleared
     * in destroy, and null-checked by doShow, getAdDataJson and the dislike callback.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view from onRenderSuccess; doShow adds it only while it has no parent, so a
     * repeated show does not add it a second time.
     */
    private View expressView;
    /**
     * Pixel size converted from the dp size reported by the render; both stay 0 until a render
     * succeeds, and doShow then falls back to the default FrameLayout layout params.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * Kept as a field so doShow can register the same listener again on the ad at show time.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, params, tag);

    }

    /**
     * Builds the request slot shared by loadAd and getBidToken, so both describe the same size and
     * bid data.
     */
    private AdSlot buildAdSlot8() {
        long start = System.currentTimeMillis();
        int width = 320;
        // A container's width is 0 before it has been laid out, so screenWidth is not positive and
        // the 320 default stays; e.g. a 1080 wide container with 20 padding on each side gives
        // 1040 before dpToPxRound is applied.
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int screenWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (screenWidth > 0) {
                width = DensityUtils2.dpToPxRound(screenWidth);
            }
        }
        //Banner广告参数
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // The bid adm is attached only when non-empty, so a load without a bid result sends a
        // plain slot.
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);//竞价广告需传入adm
        }
        // Must run before build(), since it adds the superclass's own settings to the builder.
        applyPrimeAdSeq(builder);
        AdSlot adSlot = builder.build();


        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  adSlot;
    }

    /**
     * Calls super first, then destroys the SDK ad and clears the reference, after which
     * getAdDataJson returns null and doShow skips the listener setup.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Without an activity nothing is shown: the error is logged and the container is left
        // untouched.
        if (activity == null) {
            LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818668777L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listeners are set here as well as at load time because the dislike callback needs
        // the activity, which is only known at show time.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(this));//监听下载状态
            expressAd.setExpressInteractionListener(interactionListener);
            //dislike设置
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                // Choosing a dislike option removes the ad view via ViewVisibility.detach and
                // reports onAdClosed; onCancel and onShow do nothing beyond their timing lines.
                @Override
                public void onSelected(int position, String value, boolean enforce) {

                    long start = System.currentTimeMillis();
                    // Re-checked because destroy may have cleared the ad before the user picks an
                    // option.
                    if (expressAd != null) {
                        ViewVisibility.detach(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818668777L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {

                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818668777L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {

                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818668777L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
        // Adds the view only when a render has succeeded, the view is not already attached and a
        // container exists; if render has not finished yet, this call shows nothing.
        if (expressView != null && expressView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();

            // This local params hides the params field for the rest of the block; from here it
            // means the wrapper's layout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The wrapper spans the container's width, wraps its content's height and is centred.
            FrameLayout fl = new FrameLayout(activity);//设置一个固定容器
            params.gravity = Gravity.CENTER;
            bannerContainer.addView(fl, params);

            // When the render reported a size, the view gets exactly that pixel size, centred in
            // the wrapper; otherwise FrameLayout's default params make it fill the wrapper.
            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                lps.gravity = Gravity.CENTER;
                fl.addView(expressView, lps);
            } else {
                fl.addView(expressView);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns the result of getAdDataJson unchanged, which is null when no ad is held.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long start = System.currentTimeMillis();
        JSONObject adData = getAdDataJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }



    /**
     * Reads a field of the ad object, then a field of that value, then calls a no-argument method
     * on the result and casts it to JSONObject. A failure in any reflective step, or a result that
     * is not a JSONObject, propagates out through the declared Throwable.
     */
    protected JSONObject getAdDataJson() throws Throwable {

        long start = System.currentTimeMillis();
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818668777L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Reads an inner field of the SDK ad object via reflection
        Object outerFieldValue = ReflectUtils
                .reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object innerFieldValue = ReflectUtils
                .reflect(outerFieldValue)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object methodResult = ReflectUtils
                .reflect(innerFieldValue)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (JSONObject)methodResult;
    }



    /**
     * Builds a fresh slot on each call, so the token reflects the container's current width and
     * any bid adm already set.
     */
    @Override
    protected String getBidToken() {

        long start = System.currentTimeMillis();

        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 5);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Starts the request; the outcome arrives later through the listener below, not through a
     * return value.
     */
    @Override
    protected void loadAd() {

        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        TTAdNative adNative = createTTAdNative();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818668777L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list also moves on via loadNext, but without a loadFailStat
                // entry.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818668777L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used, matching the slot's ad count of 1.
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdWorker.this));//AdDownloadListener设置
                //回调-自渲染(渲染view获取方式见render success回调)
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long start = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1700818668777L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        expressView = view;
                        expressWidth = DensityUtils2.dpToPx(width);
                        expressHeight = DensityUtils2.dpToPx(height);
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1700818668777L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1700818668777L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1700818668777L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Registered before render so that the render result reaches onRenderSuccess or
                // onRenderFail.
                expressAd.setExpressInteractionListener(interactionListener);

                //广告渲染
                expressAd.render();

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818668777L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818668777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
