package com.telmeno.core.adcore.core;

import android.content.Context;

/** The core's entry for other modules: the application context. */
public final class CoreSdk {
    private CoreSdk() {
    }

    public static Context getContext() {
        return AdCoreConfig.getContext();
    }
}
