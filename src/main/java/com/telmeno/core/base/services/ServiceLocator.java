package com.telmeno.core.base.services;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the one implementation of a service interface (IUserService, IModuleSceneAdService ...).
 * A module registers its implementation with {@link #register}; otherwise the first one declared under
 * META-INF/services is found with {@link ServiceLoader} and kept.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> cls, T impl) {
        if (impl == null) {
            SERVICES.remove(cls);
        } else {
            SERVICES.put(cls, impl);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        Object impl = SERVICES.get(cls);
        if (impl == null) {
            Iterator<T> it = ServiceLoader.load(cls, cls.getClassLoader()).iterator();
            if (it.hasNext()) {
                impl = it.next();
                SERVICES.put(cls, impl);
            }
        }
        return (T) impl;
    }
}
