package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.List;

/** Looks up the loaded ads kept for a position. */
public final class CacheQuery {
    private CacheQuery() {
    }

    /**
     * The valid caches of a position, best price first.
     *
     * @param requestType 0 = any kind, otherwise only loaders of that position type
     */
    public static List<ValidCache> findValidCaches(String positionId, int requestType) {
        return LoaderManager.getInstance().findValidCaches(positionId, requestType);
    }
}
