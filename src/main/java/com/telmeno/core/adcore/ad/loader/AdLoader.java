package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.ad.view.style.BaseStyleView;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleView;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import unnamed.AdStatisticsReporter;
import unnamed.BaseAdView;

/**
 * One ad unit of one network for one position. The AdWorker makes one per unit of the position config
 * (through the network's factory), starts it with {@link #load()} and shows the one that filled with
 * {@link #show(Activity)}. A network adapter implements {@link #loadAfterInit()} (ask its SDK for the ad,
 * then call {@code adListener.onAdLoaded()} or {@link #loadNext()}) and {@link #doShow(Activity)}.
 */
public abstract class AdLoader {
    /** The worker side of a loader: told when the loader filled or gave up. */
    public interface Host {
        void onLoaderFilled(AdLoader loader);

        void onLoaderFailed(AdLoader loader, String message);
    }

    public final String AD_LOG_TAG;
    protected Context context;
    protected Application application;
    protected AdSource adSource;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected BaseAdView<?> nativeAdData;
    protected String positionId;
    protected String sceneAdId;
    protected int positionType;
    protected int adStyle;
    /** How the unit is priced: 5 = bidding. */
    protected int property;
    protected StatisticsAdBean mStatisticsAdBean;
    protected String ip;
    protected boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected boolean loadSucceed;
    protected int mutedConfig;
    protected String extraParam;
    protected String extraData;
    /** Bidding: notice URLs, the winner and the prices of the auction (cents), the report URLs. */
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerLoader;
    protected int winnerPrice;
    protected int secondPrice;
    protected int reportPrice;
    protected int auctionPrice;
    protected int biddingEcpm;
    protected String biddingReportUrl;
    protected String ecpmReportUrl;
    /** CSJ prime rit and load sequence (server-set; none by default). */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final String sessionId = UUID.randomUUID().toString();
    private double ecpm;
    private boolean loading;
    private boolean failed;
    private boolean shown;
    private boolean destroyed;
    private String failMessage;
    /** The network's error code of the last failure, -1 when the adapter gave only a reason. */
    private int failCode = -1;
    private long loadStartTime;
    private Host host;
    private AdLoaderStratifyGroup parentGroup;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        Context appContext = context == null ? null : context.getApplicationContext();
        this.application = appContext instanceof Application ? (Application) appContext : null;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdType();
            this.ecpm = positionConfigItem.getEcpm();
            this.property = positionConfigItem.getProperty(); // the unit's pricing (5 = bidding)
        }
        this.AD_LOG_TAG = "AdLoader_" + (adSource == null ? "" : adSource.getSourceType());
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setSessionId(sessionId);
        mStatisticsAdBean.setSourceId(adSource == null ? null : adSource.getSourceType());
        mStatisticsAdBean.setAdEcpm(ecpm);
    }

    /** Asks the network for the ad; the adapter answers through adListener / loadNext. */
    protected abstract void loadAfterInit();

    /** Puts the loaded ad on screen. */
    protected abstract void doShow(Activity activity);

    /** The kind of ad; null when the adapter does not say. */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /** Asks the network SDK for the ad the plain way (no bidding); adapters that load so override it. */
    protected void loadAd() {
        loadFailStat("no plain load for " + getClass().getSimpleName());
        loadNext();
    }

    /** Loads without a bid price: the plain SDK load. */
    protected void loadNormally() {
        loadAd();
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    /** The load this loader belongs to (its timeout), or null. */
    protected AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    /**
     * The outcome of the load this loader took part in: the winner and the price of the next best unit.
     * The winner hears {@link #biddingECPMWin}, the others {@link #biddingECPMLoss}.
     */
    public void onAuctionResult(AdLoader winner, double secondEcpm) {
        this.winnerLoader = winner;
        this.winnerPrice = winner == null ? 0 : (int) Math.round(winner.getEcpm() * 100);
        this.secondPrice = (int) Math.round(secondEcpm * 100);
        this.auctionPrice = winnerPrice;
        this.reportPrice = winnerPrice;
        this.biddingEcpm = winnerPrice;
        if (winner == this) {
            biddingECPMWin(null);
            reportEcpm();
        } else {
            biddingECPMLoss(winner);
            reportBidding();
        }
    }

    /** Tells the network that this unit lost the auction (its loss notice); adapters that report so override it. */
    protected void reportBidding() {
    }

    /** Tells the network the price this unit won at (its win notice); adapters that report so override it. */
    protected void reportEcpm() {
    }

    /** Starts loading once; a loader that already failed or was destroyed stays so. */
    public void load() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        failed = false;
        loadStartTime = System.currentTimeMillis();
        // the request of this unit goes to the ad statistics (its fill or failure follows)
        mStatisticsAdBean.setStartRequestTime(loadStartTime);
        AdStatisticsReporter.reportRequest(mStatisticsAdBean);
        try {
            loadAfterInit();
        } catch (Throwable e) {
            loadFailStat(e.getClass().getSimpleName() + ": " + e.getMessage());
            loadNext();
        }
    }

    /** Called by the worker's listener proxy when the adapter reported the fill. */
    public void onLoaded() {
        loading = false;
        loadSucceed = true;
        long loadedTime = System.currentTimeMillis();
        mStatisticsAdBean.setAdRequestTake(loadedTime - loadStartTime);
        mStatisticsAdBean.setFinishRequestTime(loadedTime);
        AdStatisticsReporter.reportFillResult(mStatisticsAdBean, true, 200);
        if (host != null) {
            host.onLoaderFilled(this);
        }
    }

    /** The adapter gives up on this unit: the worker moves on to the next one. */
    public void loadNext() {
        if (failed) {
            return;
        }
        failed = true;
        loading = false;
        // the adapters call loadNext() first and loadFailStat(reason) right after it (KS, GDT, Sigmob...), so
        // the host hears of the failure on the next main-loop turn, with the reason the adapter gave
        Host h = host;
        if (h != null) {
            MAIN.post(() -> h.onLoaderFailed(this, failMessage));
        }
    }

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    public void loadFailStat(String message) {
        this.failMessage = message;
        mStatisticsAdBean.setAdError(message);
    }

    public void loadFailStat(int code, String message) {
        this.failCode = code;
        loadFailStat(code + "-" + message);
    }

    public void showFailStat(String message) {
        mStatisticsAdBean.setAdError(message);
    }

    public void show(Activity activity) {
        shown = true;
        doShow(activity);
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        onDestroy();
    }

    /** Adapters release their network's ad here (called by destroy). */
    protected void onDestroy() {
    }

    /** An adapter's own failure path: the unit gives up and the worker moves on. */
    protected void onLoadFailed() {
        loadNext();
    }

    /** Lets an adapter put its own style view around (or instead of) the native ad's style view. */
    protected NativeAdStyleView wrapperRender(NativeAdStyleView render) {
        return render;
    }

    /** The same for the native ad's container and its text style view (GDT wraps both). */
    protected com.telmeno.core.adcore.ad.view.style.NativeAdContainer wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdContainer view) {
        return view;
    }

    protected com.telmeno.core.adcore.ad.view.style.StyleView wrapperRender(com.telmeno.core.adcore.ad.view.style.StyleView view) {
        return view;
    }

    /** The host is back in front (adapters resume their network's ad here). */
    protected void onResume() {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isShow() {
        return shown;
    }

    public int getFailCode() {
        return failCode;
    }

    protected boolean isVideo() {
        AdSourceType type = getAdSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isBiddingMode() {
        return property == 5;
    }

    /** Another loader's price won: the adapter may tell its network. */
    protected void biddingECPMLoss(AdLoader winner) {
    }

    /** This loader won against another's price. */
    protected void biddingECPMWin(AdLoader loser) {
    }

    /** Reads the advertiser fields of the loaded ad into the statistics bean. */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setCurADSourceEcpmPrice(double price) {
        this.ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * Why this unit lost the last auction, as the network's loss notice takes it: "1" = a unit with a higher
     * price won, "2" = it lost for another reason (no winner, or the winner priced lower).
     */
    protected String getBiddingLossReason() {
        if (winnerLoader != null && winnerLoader != this && winnerLoader.getEcpm() > getEcpm()) {
            return "1";
        }
        return "2";
    }

    /** The price that counts for this unit: the bid price of a bidding unit, else the configured eCPM. */
    protected double getEcpmByProperty() {
        return ecpm;
    }

    public AdSource getSource() {
        return adSource;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /** Binds the loaded native ad to the listener and puts it in the banner container. */
    protected void renderNativeView() {
        renderNativeView(params == null ? null : params.getBannerContainer());
    }

    /** Shows the native ad as an interstitial over the given activity, or in the banner container when there is one. */
    protected void renderNativeInteraction(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        renderNativeView(container != null || activity == null ? container : activity.findViewById(android.R.id.content));
    }

    /**
     * Shows the native ad in the container: its style view (as the adapter's wrapperRender dresses it) filled from
     * the ad, the whole ad registered with the network as the ad's click view (the network then reports the show,
     * as its exposure), its close button taking it away. Without a native ad the show is reported here.
     */
    private void renderNativeView(ViewGroup container) {
        // an adapter may have given the ad its own listener (e.g. one that sends the win notice on show): keep it
        if (nativeAdData != null && nativeAdData.getAdListener() == null) {
            nativeAdData.setAdListener(adListener);
        }
        if (container == null || adListener == null) {
            return;
        }
        BaseAdView<?> ad = nativeAdData;
        if (ad == null) {
            adListener.onAdShowed();
            return;
        }
        NativeAdStyleView style = wrapperRender(new BaseStyleView(container.getContext(), container));
        style.bindAd(ad);
        ViewGroup root = style.getRootView();
        container.addView(root);
        ad.registerViews(root, Collections.singletonList(root));
        style.getCloseView().setOnClickListener(v -> {
            container.removeView(root);
            ad.dispatchClose();
        });
    }

    /** Extra data a network keeps for reward callbacks. */
    public void saveMediaExtraInfo(Map<String, Object> extra) {
        if (extra != null) {
            extraData = String.valueOf(extra);
        }
    }

    /** The user id the network passes back on a server-side reward callback. */
    public String makeRewardCallbackUserid() {
        return sessionId;
    }

    /** The extra data the network passes back on a server-side reward callback. */
    public String makeRewardCallbackExtraData(boolean withEcpm) {
        // a JSON object, as the adapters read it back (SigmobRewardVideoAd parses it into the request's options)
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("position_id", sceneAdId);
            extra.put("placement_id", positionId);
            extra.put("session_id", sessionId);
            if (withEcpm) {
                extra.put("ecpm", ecpm);
            }
        } catch (org.json.JSONException ignored) {
            // fixed keys: put cannot fail on them
        }
        return extra.toString();
    }

    public String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The winning unit's price in cents, as a loss notice takes it ("" when no unit won). (Baidu splash) */
    protected String getWinnerNoticePrice() {
        return winnerLoader == null ? "" : String.valueOf((int) Math.round(winnerLoader.getEcpm() * 100));
    }

    /** Shows a short note on screen in a debug build (adapters tell of a setup slip so). (Baidu splash) */
    protected void debugToast(String message) {
        if (com.telmeno.core.adcore.core.CoreSettings.isDebug() && context != null) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
