package com.telmeno.core.adcore.ad.loader.config;

/** Switches of the CSJ loaders: prime rit ids and filling the win price into notice URLs. */
public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();
    private volatile boolean primeRitEnabled;
    private volatile boolean priceFillDisabled;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    public boolean isPriceFillDisabled() {
        return priceFillDisabled;
    }

    public void setPriceFillDisabled(boolean priceFillDisabled) {
        this.priceFillDisabled = priceFillDisabled;
    }
}
