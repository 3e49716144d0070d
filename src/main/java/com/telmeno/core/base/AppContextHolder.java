package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The core's application context for its base utilities (image loader setup, permission checks).
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AdCoreConfig.getContext();
    }
}
