package ren.yale.android.cachewebviewlib;

/**
 * Stand-in for cachewebviewlib's cache mode (ren.yale.android:cachewebviewlib, not served by the
 * registry here). FORCE: answer from the cache whenever it holds the url; NORMAL: follow the
 * server's cache headers.
 */
public enum CacheType {
    NORMAL,
    FORCE
}
