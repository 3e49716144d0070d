package com.telmeno.core.adcore.ad.loader.config;

/**
 * Switches of the CSJ loaders a config server would send: prime rit ids and filling the win price into notice
 * URLs. Nothing in this build receives them, so both stay at their defaults (no prime rit, price filled in).
 */
public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPrimeRitEnabled() {
        return false;
    }

    public boolean isPriceFillDisabled() {
        return false;
    }
}
