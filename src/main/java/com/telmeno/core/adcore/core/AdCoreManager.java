package com.telmeno.core.adcore.core;

/** Host hooks of the core: the class of the run interceptor (RunGuard) the host gave as its launch checker. */
public class AdCoreManager {
    private static final AdCoreManager INSTANCE = new AdCoreManager();

    public static AdCoreManager getInstance() {
        return INSTANCE;
    }

    public Class<?> getInterceptorClass() {
        AdCoreStartConfig config = AdCoreConfig.getConfig();
        return config == null ? null : config.launchCheckerClass;
    }
}
