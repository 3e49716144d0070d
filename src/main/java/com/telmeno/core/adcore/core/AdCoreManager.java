package com.telmeno.core.adcore.core;

/** Host hooks of the core: the class of the run interceptor (RunGuard) the host wants. */
public class AdCoreManager {
    private static final AdCoreManager INSTANCE = new AdCoreManager();
    private volatile Class<?> interceptorClass;

    public static AdCoreManager getInstance() {
        return INSTANCE;
    }

    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    public void setInterceptorClass(Class<?> interceptorClass) {
        this.interceptorClass = interceptorClass;
    }
}
