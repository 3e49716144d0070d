package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

/** The configs the config server sent last: the network ids per source and the global settings. */
public final class p {
    private static volatile Map<String, AdSourceIDConfig> sourceIdConfigs = new HashMap<>();
    private static volatile GlobalConfigBean globalConfig;

    private p() {
    }

    /** The network ids, by source type. */
    public static Map<String, AdSourceIDConfig> e() {
        return new HashMap<>(sourceIdConfigs);
    }

    /** The global settings, or null before the server answered. */
    public static GlobalConfigBean h() {
        return globalConfig;
    }

    public static void setSourceIdConfigs(Map<String, AdSourceIDConfig> configs) {
        sourceIdConfigs = configs == null ? new HashMap<>() : new HashMap<>(configs);
    }
}
