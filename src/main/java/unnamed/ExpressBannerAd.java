/*
 * Loads one express banner ad through the TT ad SDK and later places it in the banner container
 * from the worker params. loadAd builds a slot, requests the ad and keeps the first result in
 * expressAd. It then attaches download and interaction listeners and renders it. Only a successful
 * render reports the ad as loaded, and every failure path hands over to loadNext. doShow depends
 * on that earlier load: it reattaches the stored listeners and adds the rendered view. onDestroy
 * releases the ad, after which doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
 * 穿山甲Banner
 */
public class ExpressBannerAd extends CsjBiddingAdLoader {
    /**
     * Single ad from the latest successful load; null before any load and after onDestroy, and
     * every method that uses it checks for that except readMediaExtraJson.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built during load, then set on the ad again in doShow so show, click and render events keep
     * reaching this loader.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Height passed as the express view's accepted size; stays 0 unless a subclass or caller
     * assigns it.
     */
    protected int adHeight = 0;
    public ExpressBannerAd(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sdkParams) {
        super(ctx, adsource, position, listener, params, sdkParams);
    }

    /**
     * Builds the request slot used both for loading and for the bidding token, so both describe
     * the same size and bid data.
     */
    private AdSlot buildAdSlot2() {
        final long startTime2 = System.currentTimeMillis();
        final int px320;
        // Width is the container's inner width (width minus start and end padding) passed through
        // DensityUtils2.dpToPxRound, e.g. 1080 wide with 20 padding each side sends 1040. It falls
        // back to 320 when there is no container or the width is not yet positive, as before
        // layout.
        if (this.params != null && this.params.getBannerContainer() != null) {
            final ViewGroup container = this.params.getBannerContainer();
            final int w = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            px320 = (w > 0) ? DensityUtils2.dpToPxRound(w) : 320;
        } else {
            px320 = 320;
        }
        // Requests exactly one ad with deep links allowed, an express size of computed width by
        // adHeight, and a 640 by 320 image size.
        final AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float)px320, (float)this.adHeight).setImageAcceptedSize(640, 320);
        // The bid payload is attached only when present, so a plain waterfall request carries no
        // bid.
        if (!TextUtils.isEmpty((CharSequence)this.bidAdm)) {
            adSlotBuilder.withBid(this.bidAdm);
        }
        // Applied before build so its settings end up in the finished slot.
        this.applyPrimeAdSeq(adSlotBuilder);
        final AdSlot adSlot = adSlotBuilder.build();
        final long elapsedTime = System.currentTimeMillis() - startTime2;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(final Activity acitivty) {
        final long startTime = System.currentTimeMillis();
        // Shows only a loaded ad whose view has no parent yet; Android's addView throws for a
        // child that already has a parent, so a repeated doShow is skipped instead of crashing.
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
            this.expressAd.setDownloadListener(new AdDownloadListener(this));
            this.expressAd.setExpressInteractionListener(this.expressInteractionListener);
            // Dislike handling is bound to the activity doing the show.
            this.expressAd.setDislikeCallback(acitivty, new TTAdDislike.DislikeInteractionCallback() {
                public void onShow() {
                    final long startTime = System.currentTimeMillis();
                    final long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1700818668781L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Choosing a dislike reason removes the banner view and reports the ad as closed
                // to the listener.
                public void onSelected(int i, String s, boolean b) {
                    final long startTime = System.currentTimeMillis();
                    if (ExpressBannerAd.this.expressAd != null) {
                        ViewVisibility.detach(ExpressBannerAd.this.expressAd.getExpressAdView());
                    }
                    if (ExpressBannerAd.this.adListener != null) {
                        ExpressBannerAd.this.adListener.onAdClosed();
                    }
                    final long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1700818668781L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onCancel() {
                    final long startTime = System.currentTimeMillis();
                    final long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1700818668781L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The view is added last, after all listeners are in place, so the first show event is
            // not missed.
            this.params.getBannerContainer().addView(this.expressAd.getExpressAdView());
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Walks two fields deep into the ad object by reflection and invokes a method on the result,
     * casting it to JSONObject. The member names come from StringDecoder. Any missing member, a
     * null along the way or a null expressAd makes this throw.
     */
    protected JSONObject readMediaExtraJson() throws Throwable {
        final long startTime = System.currentTimeMillis();
        final JSONObject extraData = (JSONObject)ReflectUtils.reflect((Object)ReflectUtils.reflect((Object)ReflectUtils.reflect(this.expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraData;
    }
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startTime = System.currentTimeMillis();
        final JSONObject mediaExtra = this.readMediaExtraJson();
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }
    
    @Override
    protected void loadAd() {
        final long startTIme = System.currentTimeMillis();
        final AdSlot adSlot = this.buildAdSlot2();
        final TTAdNative ttad = this.createTTAdNative();
        ttad.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(final int code, final String message) {
                long startTIme = System.currentTimeMillis();
                // Records the failure as the error code and message joined by a decoded separator,
                // then moves on to the next source.
                ExpressBannerAd.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                ExpressBannerAd.this.loadNext();
                final long elapsedTime = System.currentTimeMillis() - startTIme;
                if (elapsedTime > 1700818668780L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                final long startTime = System.currentTimeMillis();
                // A null or empty result list is treated like an error and falls through to
                // loadNext below.
                if (ads != null && ads.size() != 0) {
                    // Only the first ad is used, matching the ad count of 1 in the slot.
                    ExpressBannerAd.this.expressAd = ads.get(0);
                    // Request ids are taken from the ad's media extra info right after it arrives.
                    ExpressBannerAd.this.applyRequestIds(ExpressBannerAd.this.expressAd.getMediaExtraInfo());
                    ExpressBannerAd.this.expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                    ExpressBannerAd.this.expressInteractionListener = (TTNativeExpressAd.ExpressAdInteractionListener)new TTNativeExpressAd.ExpressAdInteractionListener() {
                        // A render failure skips this ad by calling loadNext; the listener is not
                        // told about a load failure here.
                        public void onRenderFail(final View view, final String msg, int code) {
                            final long startTIme = System.currentTimeMillis();
                            ExpressBannerAd.this.loadNext();
                            LogUtil.error(ExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long elapsedTime = System.currentTimeMillis() - startTIme;
                            if (elapsedTime > 1700818668780L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        // Loaded is reported only here, after rendering, not when the ad data
                        // arrives.
                        public void onRenderSuccess(final View view, final float width, final float height) {
                            final long startTime = System.currentTimeMillis();
                            if (ExpressBannerAd.this.adListener != null) {
                                ExpressBannerAd.this.adListener.onAdLoaded();
                            }
                            LogUtil.info(ExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1700818668780L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        public void onAdShow(final View view, final int type) {
                            final long startTime = System.currentTimeMillis();
                            // Click and show-notification flags are reset on each impression so
                            // they start fresh for this showing.
                            ExpressBannerAd.this.mIsClick = false;
                            ExpressBannerAd.this.mIsNotifyShowEvent = false;
                            if (ExpressBannerAd.this.adListener != null) {
                                ExpressBannerAd.this.adListener.onAdShowed();
                            }
                            LogUtil.info(ExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1700818668780L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        public void onAdClicked(final View view, final int type) {
                            final long startTime = System.currentTimeMillis();
                            if (ExpressBannerAd.this.adListener != null) {
                                ExpressBannerAd.this.adListener.onAdClicked();
                            }
                            LogUtil.info(ExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1700818668780L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener must be set before render, since render results are delivered
                    // through it.
                    ExpressBannerAd.this.expressAd.setExpressInteractionListener(ExpressBannerAd.this.expressInteractionListener);
                    ExpressBannerAd.this.expressAd.render();
                    final long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1700818668780L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps a successful load from also reaching loadNext.
                    return;
                }
                ExpressBannerAd.this.loadNext();
                final long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1700818668780L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long elapsedTime = System.currentTimeMillis() - startTIme;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected void onDestroy() {
        final long startTime = System.currentTimeMillis();
        // The parent cleanup runs first. The ad is then destroyed and cleared, so a later doShow
        // or render callback finds no ad.
        super.onDestroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected String getBidToken() {
        final long startTime = System.currentTimeMillis();
        // The token is requested for a freshly built slot, so it reflects the current container
        // width and bid data.
        final String adManager = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot2(), true, 1);
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818668781L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adManager;
    }
}
