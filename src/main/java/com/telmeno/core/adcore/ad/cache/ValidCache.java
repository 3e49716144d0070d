package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** A loaded, not yet shown ad kept for its position, with the time it filled. */
public class ValidCache {
    private final AdLoader loader;
    private final long cacheTime;

    public ValidCache(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
