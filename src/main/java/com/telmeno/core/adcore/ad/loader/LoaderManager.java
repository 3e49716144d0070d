package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdLoaderRouter;
import unnamed.AdPoolContract;
import unnamed.ResultCallback;
import unnamed.LoaderScheduler;

/**
 * The core's registry and bookkeeping for loaders: which networks (sources) are there and how their loaders
 * are made, where the position configs come from, how many loaders of one network may load at once
 * ({@link AdLoaderRouter}), and the cache of loaded ads not shown yet.
 */
public class LoaderManager {
    /** Cached ads older than this are no longer shown. */
    public static final long CACHE_VALID_MILLIS = 30 * 60 * 1000L;

    /** Makes a network's loader for one unit; the networks' loader factories (AdLoaderFactory, GdtLoaderFactory, ...) have this shape. */
    public interface LoaderCreator {
        AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    /** Answers a position config: the config server replacement or {@link #putPositionConfig}. */
    public interface PositionConfigProvider {
        void requestPositionConfig(String positionId, PositionConfigCallback callback);
    }

    public interface PositionConfigCallback {
        void onConfig(PositionConfigBean bean);

        void onError(int code, String message);
    }

    private static final LoaderManager INSTANCE = new LoaderManager();

    private final Map<String, AdSource> sources = new LinkedHashMap<>();
    private final Map<String, LoaderCreator> creators = new ConcurrentHashMap<>();
    private final Map<String, PositionConfigBean> localConfigs = new ConcurrentHashMap<>();
    private volatile PositionConfigProvider configProvider;
    private final Map<String, List<ValidCache>> caches = new ConcurrentHashMap<>();
    private final List<ResultCallback<ValidCache>> cacheCallbacks = new CopyOnWriteArrayList<>();
    private final AdLoaderRouter router = new AdLoaderRouter();
    private final Deque<AdLoader> waiting = new ArrayDeque<>();
    private volatile LoaderScheduler activationScheduler;

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    // ---- sources ----

    public synchronized void registerSource(AdSource source, LoaderCreator creator) {
        sources.put(source.getSourceType(), source);
        creators.put(source.getSourceType(), creator);
    }

    public synchronized AdSource getSource(String sourceType) {
        return sources.get(sourceType == null ? "" : sourceType);
    }

    /** The loader of one unit, or null when its network is not registered or has no loader for the type. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        AdSource source = getSource(item.getAdPlatform());
        LoaderCreator creator = source == null ? null : creators.get(source.getSourceType());
        if (creator == null) {
            return null;
        }
        return creator.createAdLoader(context, source, item, listener, params, sceneAdId);
    }

    // ---- position configs ----

    public void setPositionConfigProvider(PositionConfigProvider provider) {
        this.configProvider = provider;
    }

    public void putPositionConfig(String positionId, PositionConfigBean bean) {
        localConfigs.put(positionId, bean);
    }

    /** The local config (put by hand or answered before) when there is one, else the provider's answer. */
    public void requestPositionConfig(String positionId, PositionConfigCallback callback) {
        PositionConfigProvider provider = configProvider;
        if (provider == null || (positionId != null && localConfigs.containsKey(positionId))) {
            answerLocally(positionId, callback, -1, "no position config");
            return;
        }
        provider.requestPositionConfig(positionId, new PositionConfigCallback() {
            @Override
            public void onConfig(PositionConfigBean bean) {
                localConfigs.put(positionId, bean);
                callback.onConfig(bean);
            }

            @Override
            public void onError(int code, String message) {
                answerLocally(positionId, callback, code, message);
            }
        });
    }

    private void answerLocally(String positionId, PositionConfigCallback callback, int code, String message) {
        PositionConfigBean bean = positionId == null ? null : localConfigs.get(positionId);
        if (bean != null) {
            callback.onConfig(bean);
        } else {
            callback.onError(code, message);
        }
    }

    // ---- concurrency per network ----

    /** Starts the loader through its network's pool; a full pool keeps it waiting for a free slot. */
    public void dispatch(AdLoader loader) {
        AdPoolContract pool = router.selectLoader(loader);
        synchronized (waiting) {
            if (!pool.offer(loader)) {
                waiting.addLast(loader);
            }
        }
    }

    /** The loader is done (filled, failed or destroyed): frees its slot and starts a waiting loader. */
    public void release(AdLoader loader) {
        router.selectLoader(loader).release(loader, false);
        synchronized (waiting) {
            waiting.remove(loader);
            Iterator<AdLoader> it = waiting.iterator();
            while (it.hasNext()) {
                AdLoader next = it.next();
                if (next.isDestroyed()) {
                    it.remove();
                    continue;
                }
                if (router.selectLoader(next).offer(next)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    // ---- shown ads ----

    /**
     * An ad was shown: its statistics are kept for the reward callbacks and the activation steps record it.
     * The app's own scheduler (unnamed.LoaderManager) is looked up by name once, so the core builds without the
     * app module.
     */
    public void onAdShown(AdLoader loader) {
        LoaderScheduler scheduler = activationScheduler;
        if (scheduler == null) {
            try {
                Object instance = Class.forName("unnamed.LoaderManager").getMethod("getInstance").invoke(null);
                if (instance instanceof LoaderScheduler) {
                    scheduler = (LoaderScheduler) instance;
                    activationScheduler = scheduler;
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                return;
            }
        }
        if (scheduler != null) {
            scheduler.loadAll(loader);
        }
    }

    // ---- cache ----

    public void addCacheCallback(ResultCallback<ValidCache> callback) {
        if (callback != null && !cacheCallbacks.contains(callback)) {
            cacheCallbacks.add(callback);
        }
    }

    public boolean removeCacheCallback(ResultCallback<ValidCache> callback) {
        return cacheCallbacks.remove(callback);
    }

    /** Keeps a loaded ad that was not shown, for the next worker of its position. */
    public void putCache(AdLoader loader) {
        if (loader == null || !loader.isSupportCache() || loader.getPositionId() == null) {
            return;
        }
        ValidCache cache = new ValidCache(loader, System.currentTimeMillis());
        String key = cacheKey(loader);
        List<ValidCache> list = caches.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        list.add(cache);
        for (ResultCallback<ValidCache> callback : cacheCallbacks) {
            callback.onResult(cache);
        }
    }

    public List<ValidCache> findValidCaches(String positionId, int requestType) {
        List<ValidCache> result = new ArrayList<>();
        if (positionId == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<ValidCache>> entry : caches.entrySet()) {
            for (ValidCache cache : entry.getValue()) {
                AdLoader loader = cache.getLoader();
                boolean valid = !loader.isDestroyed() && !loader.isShow() && now - cache.getCacheTime() < CACHE_VALID_MILLIS;
                if (!valid) {
                    entry.getValue().remove(cache);
                    continue;
                }
                if (positionId.equals(loader.getSceneAdId())
                        && (requestType == 0 || requestType == loader.getPositionType())) {
                    result.add(cache);
                }
            }
        }
        Collections.sort(result, (a, b) -> Double.compare(b.getLoader().getEcpm(), a.getLoader().getEcpm()));
        return result;
    }

    /** Takes the best valid cached ad of the scene position out of the cache, or null. */
    public AdLoader takeCache(String scenePositionId) {
        List<ValidCache> list = findValidCaches(scenePositionId, 0);
        if (list.isEmpty()) {
            return null;
        }
        AdLoader loader = list.get(0).getLoader();
        List<ValidCache> kept = caches.get(cacheKey(loader));
        if (kept != null) {
            kept.remove(list.get(0));
        }
        return loader;
    }

    private static String cacheKey(AdLoader loader) {
        return loader.getSceneAdId() + "/" + loader.getPositionId();
    }
}
