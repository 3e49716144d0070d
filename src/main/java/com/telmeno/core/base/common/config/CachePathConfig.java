package com.telmeno.core.base.common.config;

import com.telmeno.core.base.AppContextHolder;

import java.io.File;

/**
 * Folders of the core's caches.
 */
public final class CachePathConfig {
    /** disk cache of the image loader: "images" under the app's cache folder */
    public static String imageCacheDir = new File(AppContextHolder.getContext().getCacheDir(), "images").getPath();

    private CachePathConfig() {
    }
}
