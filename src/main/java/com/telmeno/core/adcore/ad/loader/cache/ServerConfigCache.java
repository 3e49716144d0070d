package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs a config server would send: the network ids per source and the global settings. Nothing in this
 * build receives them, so there are no network ids and no global settings.
 */
public final class ServerConfigCache {

    private ServerConfigCache() {
    }

    /** The network ids, by source type. */
    public static Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        return new HashMap<>();
    }

    /** The global settings: null, as before any server answered. */
    public static GlobalConfigBean getGlobalConfig() {
        return null;
    }
}
