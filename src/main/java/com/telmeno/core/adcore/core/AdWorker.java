package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;

import unnamed.AdStatisticsReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads and shows the ad of one position. {@link #load()} asks for the position config, takes a cached ad
 * of the position if there is one, otherwise makes the loaders of the units (through their networks'
 * factories) and runs them best price first, each through its network's concurrency pool, until one
 * fills; {@link #show(Activity)} shows it. The caller's listener hears the events of the ad that filled.
 */
public class AdWorker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;

    private final List<AdLoader> loaders = new ArrayList<>();
    private int next;
    private AdLoader succeedLoader;
    private boolean loading;
    private boolean destroyed;
    private boolean showWhenLoaded;
    private Activity pendingShowActivity;
    private String lastError;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPositionId() {
        return request == null ? null : request.getAdId();
    }

    public boolean isReady() {
        return succeedLoader != null && !succeedLoader.isShow();
    }

    /** Loads the ad of the position; the listener hears onAdLoaded or onAdFailed. */
    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        succeedLoader = null;
        String positionId = getPositionId();
        AdLoader cached = LoaderManager.getInstance().takeCache(positionId);
        if (cached != null) {
            cached.setHost(new Host());
            attach(cached);
            onFilled(cached);
            return;
        }
        LoaderManager.getInstance().requestPositionConfig(positionId, new LoaderManager.PositionConfigCallback() {
            @Override
            public void onConfig(PositionConfigBean bean) {
                runOnMain(() -> startLoaders(bean));
            }

            @Override
            public void onError(int code, String message) {
                runOnMain(() -> fail(code + ":" + message));
            }
        });
    }

    /** Drops the shown ad and loads a fresh one of the same position. */
    public void refresh() {
        if (succeedLoader != null) {
            succeedLoader.destroy();
            succeedLoader = null;
        }
        loading = false;
        load();
    }

    private void startLoaders(PositionConfigBean bean) {
        if (destroyed) {
            return;
        }
        releaseLoaders();
        List<PositionConfigBean.PositionConfigItem> items = bean == null || bean.getAdConfig() == null
                ? Collections.emptyList() : new ArrayList<>(bean.getAdConfig());
        // best price first: the waterfall tries the dearest unit before the cheaper ones
        Collections.sort(items, (a, b2) -> Double.compare(b2.getEcpm(), a.getEcpm()));
        for (PositionConfigBean.PositionConfigItem item : items) {
            LoaderListener proxy = new LoaderListener();
            AdLoader loader = LoaderManager.getInstance().createLoader(context, item, proxy, params, getPositionId());
            if (loader == null) {
                continue;
            }
            proxy.loader = loader;
            loader.setHost(new Host());
            loaders.add(loader);
        }
        next = 0;
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(AdLoaderStratifyGroup.DEFAULT_TIMEOUT_MILLIS);
        for (AdLoader loader : loaders) {
            loader.setParentAdLoaderStratifyGroup(group);
        }
        if (loaders.isEmpty()) {
            fail("no loader for position " + getPositionId());
            return;
        }
        loadNextLoader();
    }

    private void loadNextLoader() {
        if (destroyed || !loading) {
            return;
        }
        if (next >= loaders.size()) {
            fail(lastError == null ? "no fill" : lastError);
            return;
        }
        AdLoader loader = loaders.get(next++);
        // the loader reports its request and fill to AdStatisticsReporter when it starts and fills
        LoaderManager.getInstance().dispatch(loader);
    }

    private void onFilled(AdLoader loader) {
        if (destroyed) {
            return;
        }
        loading = false;
        succeedLoader = loader;
        loader.onAuctionResult(loader, secondPrice(loader));
        BidRecordManager.getInstance().record(loader.getPositionType(), loader.getEcpm(),
                loader.getSource() == null ? null : loader.getSource().getSourceType());
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (showWhenLoaded && pendingShowActivity != null && succeedLoader == loader) {
            showWhenLoaded = false;
            Activity activity = pendingShowActivity;
            pendingShowActivity = null;
            show(activity);
        }
    }

    /** The best configured price below the winner's among the units of this load (0 when none). */
    private double secondPrice(AdLoader winner) {
        double second = 0;
        for (AdLoader loader : loaders) {
            if (loader != winner && loader.getEcpm() <= winner.getEcpm() && loader.getEcpm() > second) {
                second = loader.getEcpm();
            }
        }
        return second;
    }

    private void fail(String message) {
        loading = false;
        showWhenLoaded = false;
        pendingShowActivity = null;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Shows the loaded ad; without one the listener hears onAdShowFailed. */
    public void show(Activity activity) {
        AdLoader loader = succeedLoader;
        if (destroyed || loader == null || loader.isShow()) {
            showFailed(-1, "no loaded ad to show");
            return;
        }
        AdStatisticsReporter.reportAdPresent(loader.getStatisticsAdBean());
        StatisticsAdCache.getInstance().put(loader.getSessionId(), loader.getStatisticsAdBean());
        loader.show(activity);
        LoaderManager.getInstance().onAdShown(loader);
    }

    /**
     * Shows a loaded ad of this position: the worker's own, else one from the cache, else it loads one and
     * shows it when it fills.
     *
     * @param timeout kept for callers; -1 = wait for the load as long as it takes
     */
    public void showCache(Activity activity, int timeout) {
        if (isReady()) {
            show(activity);
            return;
        }
        AdLoader cached = LoaderManager.getInstance().takeCache(getPositionId());
        if (cached != null) {
            cached.setHost(new Host());
            attach(cached);
            succeedLoader = cached;
            show(activity);
            return;
        }
        showWhenLoaded = true;
        pendingShowActivity = activity;
        load();
    }

    private void showFailed(int code, String message) {
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    /** What is known of the loaded ad, or null before one filled. */
    public LoadedAdInfo getAdInfo() {
        AdLoader loader = succeedLoader;
        if (loader == null) {
            return null;
        }
        LoadedAdInfo info = new LoadedAdInfo();
        info.setSourceId(loader.getSource() == null ? null : loader.getSource().getSourceType());
        info.setAdType(AdSourceTypeResolver.resolve(loader));
        info.setPlacementId(loader.getPositionId());
        info.setEcpm(loader.getEcpm());
        return info;
    }

    /** The host asked for the ad (the game's "get" notice); the worker reports nothing for it. */
    public void trackMGet() {
    }

    /** The host is about to need the ad (the game's "prepare" notice); the worker reports nothing for it. */
    public void trackMPrepare() {
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        releaseLoaders();
        if (succeedLoader != null) {
            if (!succeedLoader.isShow() && succeedLoader.isSupportCache()) {
                // loaded but never shown: kept for the next worker of the position
                listener = null;
                LoaderManager.getInstance().putCache(succeedLoader);
            } else {
                succeedLoader.destroy();
            }
            succeedLoader = null;
        }
    }

    private void releaseLoaders() {
        for (AdLoader loader : loaders) {
            if (loader != succeedLoader) {
                loader.destroy();
                LoaderManager.getInstance().release(loader);
            }
        }
        loaders.clear();
    }

    /** Points a cached loader's events at this worker's listener. */
    private void attach(AdLoader loader) {
        IAdListener current = loader.getAdListener();
        if (current instanceof LoaderListener) {
            ((LoaderListener) current).worker = this;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Told by a loader when it filled or gave up. */
    private final class Host implements AdLoader.Host {
        @Override
        public void onLoaderFilled(AdLoader loader) {
            LoaderManager.getInstance().release(loader);
            if (succeedLoader != null && succeedLoader != loader) {
                // a later loader filled after another one won: keep it for the next worker
                LoaderManager.getInstance().putCache(loader);
                return;
            }
            runOnMain(() -> onFilled(loader));
        }

        @Override
        public void onLoaderFailed(AdLoader loader, String message) {
            LoaderManager.getInstance().release(loader);
            lastError = message;
            loader.getStatisticsAdBean().setFinishRequestTime(System.currentTimeMillis());
            AdStatisticsReporter.reportFillResult(loader.getStatisticsAdBean(), false, loader.getFailCode());
            runOnMain(AdWorker.this::loadNextLoader);
        }
    }

    /**
     * The listener a loader is built with: a fill or failure moves the waterfall, the ad's other events go to
     * the caller's listener of the worker that holds the ad.
     */
    private final class LoaderListener implements IAdListener2 {
        AdLoader loader;
        AdWorker worker = AdWorker.this;

        private IAdListener target() {
            return worker.listener;
        }

        private StatisticsAdBean bean() {
            return loader == null ? null : loader.getStatisticsAdBean();
        }

        @Override
        public void onAdLoaded() {
            if (loader != null) {
                loader.onLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                loader.loadFailStat(msg);
                loader.loadNext();
            }
        }

        @Override
        public void onAdShowed() {
            // today's shows are counted by the core's ad-count service; the impression event carries the count
            int today = ServiceLocator.getService(ISdkConfigService.class).addAdShowTimes(context);
            if (bean() != null) {
                bean().setTodayImpTimes(today);
            }
            AdStatisticsReporter.reportAdImpression(bean(), null, 200, String.valueOf(AdSourceTypeResolver.resolve(loader)));
            if (target() != null) {
                target().onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (target() != null) {
                target().onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            IAdListener t = target();
            if (t instanceof IAdListener2) {
                ((IAdListener2) t).onAdShowFailed(errorInfo);
            } else if (t != null) {
                t.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            ServiceLocator.getService(ISdkConfigService.class).addAdClickTimes(context);
            AdStatisticsReporter.reportAdClickDetail(bean());
            if (target() != null) {
                target().onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(bean());
            if (target() != null) {
                target().onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            AdStatisticsReporter.reportAdReward(bean());
            if (target() != null) {
                target().onRewardFinish();
            }
        }

        @Override
        public void onVideoFinish() {
            if (target() != null) {
                target().onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target() != null) {
                target().onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (target() != null) {
                target().onStimulateSuccess();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            IAdListener t = target();
            if (t instanceof IAdListener2) {
                ((IAdListener2) t).onAdExtraReward(extraRewardInfo);
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            IAdListener t = target();
            if (t instanceof IAdListener2) {
                ((IAdListener2) t).onStimulateFail(errorInfo);
            }
        }
    }
}
