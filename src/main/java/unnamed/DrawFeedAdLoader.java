package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoStyleView;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads a single CSJ draw-feed ad through the bidding loader base, wraps it in a TTNativeAdAdapter
 * for the listener and renderer, and replaces the style view with a DrawVideoStyleView when the
 * caller supplies a banner container.
 */
public class DrawFeedAdLoader extends CsjBiddingAdLoader {

    /**
     * Assigned only in the success branch of onDrawFeedAdLoad, so doShow and reflectJsonInfo need
     * a successful load before they run, while destroy copes with it being null.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }

    // Reads the advertiser info JSON out of the SDK ad object's internal fields via reflection.
    protected JSONObject reflectJsonInfo()throws Throwable {
		final long startTime = System.currentTimeMillis();
		// Two field reads and then one method call, each named by a decoded string, lead from the
		// SDK ad object to the JSON; any missing field or method throws, and the exception
		// propagates to the caller.
		Object fieldValue = ReflectUtils.reflect((Object)drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		Object nestedValue = ReflectUtils.reflect((Object)fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		JSONObject info = (JSONObject)ReflectUtils.reflect((Object)nestedValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void destroy() {
		final long startTime = System.currentTimeMillis();
        // The null check lets destroy run before a load or after a failed load; the SDK ad is
        // released before the base class tears down its own state.
        if(drawFeedAd != null ){
            drawFeedAd.destroy();
        }
        super.destroy();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
		final long startTime = System.currentTimeMillis();
        // A download activity is handed to the ad only when one is given, but rendering runs
        // either way.
        if(null!=activity){
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws  Throwable{
		final long startTime = System.currentTimeMillis();
		// Delegates entirely to the reflection walk, so any failure there reaches the caller as a
		// Throwable.
		Object info = reflectJsonInfo();
		final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected void loadAd() {
		final long startTime = System.currentTimeMillis();
        // The request is built from buildAdSlot and answered asynchronously by the listener below,
        // so the timing in this method covers only dispatching the request, not the load itself.
        TTAdNative adNative = createTTAdNative();
        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> drawFeedAds) {
				final long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure: loadNext moves on to the next source
                // and a failure statistic is recorded, the same path onError takes.
                if (drawFeedAds == null || drawFeedAds.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668789L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else {
                    // Only the first ad is kept; for a list of three, the second and third are
                    // dropped.
                    drawFeedAd = drawFeedAds.get(0);
                    // Request ids are taken from the ad's media extra info before the adapter is
                    // built.
                    applyRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // The adapter is assigned before onAdLoaded fires, so a listener reacting to
                    // the load already sees populated nativeAdData.
                    nativeAdData = new TTNativeAdAdapter(drawFeedAd,adListener,DrawFeedAdLoader.this);
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818668789L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
				final long startTime = System.currentTimeMillis();
                // The failure statistic joins the SDK error code and message with a decoded
                // separator, for example code 20001 followed by the message text.
                loadNext();
                loadFailStat(errCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg);
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
		final long startTime = System.currentTimeMillis();
        // 9 is the draw feed ad type
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected NativeAdStyleView wrapperRender(NativeAdStyleView render) {
		final long startTime = System.currentTimeMillis();
        // The base wrapping runs first; if it already produced a DrawVideoStyleView, that view is
        // returned unchanged.
        render = super.wrapperRender(render);
        if(render instanceof DrawVideoStyleView){
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // With no params or no banner container, the base render is kept as is.
        ViewGroup bannerContainer = params==null?null:params.getBannerContainer();
        if(bannerContainer==null){
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668789L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        DrawVideoStyleView styleInte = new DrawVideoStyleView(application,bannerContainer);
        if(this.params.getDrawVideoBtnColors()!=null){
            styleInte.setButtonColors(this.params.getDrawVideoBtnColors());
        }
        // A text color of 0 is treated as unset and leaves the style view's default, and null
        // button colors likewise leave its own colors in place.
        if(this.params.getDrawVideoBtnTextColor()!=0){
            styleInte.setButtonTextColor(this.params.getDrawVideoBtnTextColor());
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return styleInte;
    }


}
