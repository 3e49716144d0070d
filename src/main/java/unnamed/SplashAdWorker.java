/*
 * Loads and shows a full-screen splash ad through the ad SDK, with an optional click-eye mode in
 * which the ad shrinks to a small floating view after the splash closes. loadAd builds the request
 * slot and registers callbacks. A successful render stores the ad in splashAd and reports it as
 * loaded. doShow then places it into the container taken from params. When useIcon is set, doShow
 * also wires a SplashClickEyeHolder and the shared SplashClickEyeManager singleton. The close
 * callback later reads and clears that manager's state. Load or render failures hand control to
 * loadNext and record the error code and message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.CoreSettings;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Splash-ad worker for the bidding loader base class; the base supplies context, params,
 * positionId, bidAdm, adListener and the slot helpers used here.
 */
public class SplashAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onSplashRenderSuccess, so it stays null until a render succeeds; doShow,
     * getAdInstance and reflectAdvertiserInfo all read it.
     */
    private CSJSplashAd splashAd;
    private final boolean useIcon;//是否启用自定义icon功能
    /**
     * Assigned only by setupClickEye, so checkClickEyeState treats null as "click-eye never set up
     * for this show".
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Holds the listener registered on the ad in setupClickEye, keeping it reachable for as long
     * as this worker is.
     */
    private SplashClickEyeHolder clickEyeListener;


    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String positionId) {
        super(ctx, adSource, positionConfigItem, adListener, params, positionId);
        // Read once from the position config; it fixes both how the slot is built and whether the
        // click-eye steps run later.
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();
        // The same builder is reused by getBidToken, so the load request and the token request
        // share code id, size and sequence settings.
        AdSlot adSlot = buildAdSlot7();
        // The final argument is the load timeout passed to the SDK (5000 ms). Each result arrives
        // through exactly one of the four callbacks below.
        createTTAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long t = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long t = System.currentTimeMillis();
                // Failure here and in onSplashRenderFail is handled the same way: fall through to
                // the next source, then record "code + separator + message" for stats.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long t = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = csjSplashAd;
                // Passes the ad's media extra info to the base class so request ids can be
                // attached before the loaded event goes out.
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                // An interaction type of 4 gets a download listener bound to this worker; every
                // other type gets none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(SplashAdWorker.this));
                }
                // Bridges the ad's own click, show and close events onto adListener, which may be
                // null, so every forward is guarded.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long t = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - t;
                        if (elapsed > 1700818668787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override

                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long t = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);

                        // Runs before adListener is told about the close, so the click-eye state
                        // is logged while it is still set.
                        checkClickEyeState();
                        // closeType chooses the events sent: 2 or 4 send onVideoFinish and then
                        // onAdClosed. 1, 3 and any other value send onAdClosed alone, with 1 and 3
                        // also logging a message.
                        if (closeType == 1) {

                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {

                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                                adListener.onAdClosed();
                            }
                        }else if (closeType == 3) {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // Asks the singleton directly rather than the clickEyeManager field, so
                        // this check still works when setupClickEye never ran.
                        boolean splashClickEyeReady = SplashClickEyeManager.getInstance().isClickEyeReady();
                        // In click-eye mode a close with no ready click-eye view clears the
                        // manager. When the view is ready, its state is kept for the holder's
                        // animation and close callbacks.
                        if (useIcon) {
                            if(!splashClickEyeReady){
                                SplashClickEyeManager.getInstance().clearClickEye();
                            }
                        }
                        long elapsed = System.currentTimeMillis() - t;
                        if (elapsed > 1700818668787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long t = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - t;
                        if (elapsed > 1700818668787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long t = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Diagnostic only: it changes no state and neither blocks nor alters the close flow that calls
     * it.
     */
    private void checkClickEyeState(){
        long t = System.currentTimeMillis();
        // Two quiet cases: click-eye off logs at debug level; click-eye on but never set up
        // (clickEyeManager null) logs nothing.
        if(!useIcon  || clickEyeManager == null){
            if(!useIcon) {
                LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            boolean iconClicked = clickEyeManager.isClickEyeReady();
            String log =  StringDecoder.decode(new byte[]{}, new byte[]{}) + iconClicked;
            LogUtil.warn(null,log);
            // in debug builds, show the state as a toast
            if(CoreSettings.isDebug() && !iconClicked) {
                Toast.makeText(context,log,Toast.LENGTH_SHORT).show();
            }
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot for loading and for bid tokens. The custom builder is used only in click-eye
     * mode; otherwise the base class's buildAdSlot is used.
     */
    private AdSlot buildAdSlot7() {
        long t = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            // 1080x1920 is the fallback size, kept as is when params has no banner container.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int viewWidth = container.getWidth();
                int viewHeight = container.getHeight();
                // A container that is not laid out yet reports 0 for width or height. For example,
                // 0x0 falls back to the app screen size, while 720x1280 is used as given.
                if (viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // An empty or null bidAdm builds a plain request; a non-empty one attaches the bid
            // result so the SDK loads that bid's ad.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Lets the base class add its sequence data before build, so it is part of the
            // finished slot.
            applyPrimeAdSeq(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 设置开屏广告点睛之眼，使之适应普通开屏和点睛之眼开屏
     *
     * @param activity activity
     * @param ad       ttad
     */
    private void setupClickEye(Activity activity, CSJSplashAd ad, View clickEyeView) {
        // Needs the ad and its splash view; if either is null, no listener or manager state is set
        // and clickEyeManager stays null.
        long t = System.currentTimeMillis();
        if (ad == null || clickEyeView == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The holder gets the same banner container doShow rendered into, which is also where the
        // click-eye view is shown later.
        clickEyeListener = new SplashClickEyeHolder(activity, ad, params.getBannerContainer(), clickEyeView, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);
        // The singleton is stored in the field only here, and that is what makes
        // checkClickEyeState start logging the ready flag.
        clickEyeManager = SplashClickEyeManager.getInstance();
        // Gives the manager the ad, its splash view and the window's decor view, which it needs
        // for the shrink animation.
        clickEyeManager.setSplashInfo(ad, clickEyeView, activity.getWindow().getDecorView());
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash. Its key path is the
     * ready-to-show callback, which marks the manager ready and may then run the animation.
     */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * A soft reference, so holding this listener does not keep a finished activity in memory;
         * every use checks get() for null first.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd csjSplashAd;
        private ViewGroup bannerContainer;
        private View splashView;
        /**
         * Copied from params.isShouldShowTTSplashAnim; when false, showClickEye exits before any
         * animation starts.
         */
        private boolean showAnim = false;

        public SplashClickEyeHolder(Activity activity, CSJSplashAd ad, ViewGroup adContainer, View view, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.csjSplashAd = ad;
            this.bannerContainer = adContainer;
            this.splashView = view;
            this.showAnim = showAnim;
        }

        private void closeActivity() {
            long t = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void showClickEye(CSJSplashAd csjSplashAd) {
            long t = System.currentTimeMillis();
            // All three must still be there: the activity may have been collected, and both the ad
            // and the container are needed to place the click-eye view.
            if (activityRef.get() == null
                    || this.csjSplashAd == null
                    || bannerContainer == null) {
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!showAnim) {
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The manager animates the splash view down into the banner container; the click-eye
            // view is attached only when the animation reports onReady.
            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, bannerContainer, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onTick(int ticks) {
                    long t = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1700818668788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onReady() {
                    long t = System.currentTimeMillis();
                    // Shows the click-eye view in the same banner container, then clears the
                    // manager, so a later close callback finds nothing left to clear.
                    csjSplashAd.showSplashClickEyeView(bannerContainer);
                    SplashClickEyeManager.getInstance().clearClickEye();
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1700818668788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /*
         *  点击点睛广告区域的回调
         */
        @Override
        public void onSplashClickEyeClick() {
            long t = System.currentTimeMillis();
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /*
         *  点睛广告的关闭按钮的回调
         */
        @Override
        public void onSplashClickEyeClose() {
            long t = System.currentTimeMillis();
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The closed click-eye leaves its state in the shared manager, so it is cleared here;
            // otherwise the next splash would see a stale ready flag and view.
            SplashClickEyeManager splashClickEyeManager =  SplashClickEyeManager.getInstance();
            splashClickEyeManager.isClickEyeReady();
            splashClickEyeManager.clearClickEye();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /*
         * 点睛视图已经在app中时调用
         * @param splashAd
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long t = System.currentTimeMillis();
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ready flag is set before showClickEye, so it stays true even when showClickEye
            // returns early. The splash close callback then skips its clearClickEye step.
            SplashClickEyeManager.getInstance().setClickEyeReady(true);
            showClickEye(splashAd);
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1700818668788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    protected void doShow(Activity activity) {

        long t = System.currentTimeMillis();
        // A null ad, null params or missing container makes this a no-op, so the ad is neither
        // shown nor set up for click-eye.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            // Click-eye setup runs after showSplashView, because getSplashView is read from the ad
            // that has just been shown.
            if (useIcon){
                LogUtil.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setupClickEye(activity, splashAd, splashAd.getSplashView());
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1700818668788L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed: this worker always reports itself as a splash source.
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        // Errors from the reflective lookup are not caught here; they reach the caller through the
        // declared Throwable.
        JSONObject obj = reflectAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    protected JSONObject reflectAdvertiserInfo() throws Throwable {
        long t = System.currentTimeMillis();
        // Goes two fields deep from splashAd, calls a no-argument method on the result and casts
        // what it returns to JSONObject. A missing member, or a return value that is not a
        // JSONObject, throws.
        JSONObject json = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected String getBidToken() {
        long t = System.currentTimeMillis();
        // Builds a fresh slot through buildAdSlot7 instead of reusing the one from loadAd, so it
        // reflects useIcon, the container size and bidAdm as they are at call time.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 3);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected Object getAdInstance() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1700818668788L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null until onSplashRenderSuccess has run.
        return splashAd;
    }
}
