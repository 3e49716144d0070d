package com.telmeno.core.adcore.core;

/** Settings of the core as the adapters read them. */
public final class CoreSettings {
    private CoreSettings() {
    }

    public static boolean isDebug() {
        return AdCoreConfig.isDebug();
    }
}
