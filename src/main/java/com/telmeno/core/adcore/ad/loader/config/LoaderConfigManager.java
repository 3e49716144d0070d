package com.telmeno.core.adcore.ad.loader.config;

/**
 * SaaS bidding as a config server would set it: whether it is on and the token the bidding server gave this app.
 * Nothing in this build receives it, so it is off and there is no token.
 */
public class LoaderConfigManager {
    private static final LoaderConfigManager INSTANCE = new LoaderConfigManager();

    public static LoaderConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isSaasBiddingEnabled() {
        return false;
    }

    public String getSaasToken() {
        return null;
    }
}
