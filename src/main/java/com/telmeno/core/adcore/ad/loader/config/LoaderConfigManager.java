package com.telmeno.core.adcore.ad.loader.config;

/** SaaS bidding: whether it is on and the token the bidding server gave this app. */
public class LoaderConfigManager {
    private static final LoaderConfigManager INSTANCE = new LoaderConfigManager();
    private volatile boolean saasBiddingEnabled;
    private volatile String saasToken;

    public static LoaderConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isSaasBiddingEnabled() {
        return saasBiddingEnabled;
    }

    public String getSaasToken() {
        return saasToken;
    }

    public void setSaasBidding(boolean enabled, String token) {
        this.saasBiddingEnabled = enabled;
        this.saasToken = token;
    }
}
