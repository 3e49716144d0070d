package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/** The kind of ad a loader brings (its adapter says). */
public final class AdSourceTypeResolver {
    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        return loader == null ? null : loader.getAdSourceType();
    }
}
