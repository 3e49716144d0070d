package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashSet;
import java.util.Set;

/** The kind of ad a loader brings (its adapter says). */
public final class AdSourceTypeResolver {
    /** Loaders being asked on this thread. The GDT base (BaseRewardVideoLoader) answers getAdSourceType by
     *  asking the resolver again, so a loader asked twice over has said nothing of its kind: null (unknown). */
    private static final ThreadLocal<Set<AdLoader>> ASKING = ThreadLocal.withInitial(HashSet::new);

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        if (loader == null || !ASKING.get().add(loader)) {
            return null;
        }
        try {
            return loader.getAdSourceType();
        } finally {
            ASKING.get().remove(loader);
        }
    }
}
