/*
 * Forwards ad cache requests to the loader layer from one shared instance. Callbacks are
 * registered and unregistered with LoaderManager, and loadCaches asks CacheQuery for the caches
 * that are valid for an ad position and request type. Each method times its delegated call and
 * returns the delegate's result unchanged, and none of the methods keeps state of its own.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.CacheQuery;
import com.telmeno.core.adcore.ad.loader.LoaderManager;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {

    private final List<ResultCallback<ValidCache>> requests = new ArrayList<>();

    /**
     * Holder idiom: the JVM initializes INSTANCE on first access to this nested class. The
     * instance is therefore created lazily and at most once, even when several threads call
     * getInstance.
     */
    private static final class InstanceHolder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        long t0 = System.currentTimeMillis();
        AdCacheManager cacheManager = InstanceHolder.INSTANCE;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheManager;
    }

    public void addRequest(ResultCallback<ValidCache> validCacheCallback) {
        long t0 = System.currentTimeMillis();
        LoaderManager.getInstance().addCacheCallback(validCacheCallback);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * The list comes straight from CacheQuery.findValidCaches, and adPosName must not be null per
     * its annotation.
     */
    public List<ValidCache> loadCaches(@NonNull String adPosName, int requestType) {
            long t0 = System.currentTimeMillis();
            List<ValidCache> list = CacheQuery.findValidCaches(adPosName, requestType);
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666903L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
    }

    /**
     * Returns what LoaderManager reports, so false means that manager did not remove this
     * callback.
     */
    public boolean removeRequest(ResultCallback<ValidCache> validCacheCallback) {
        long t0 = System.currentTimeMillis();
        boolean removed = LoaderManager.getInstance().removeCacheCallback(validCacheCallback);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }


}
