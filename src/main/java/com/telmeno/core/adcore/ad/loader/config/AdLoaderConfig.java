package com.telmeno.core.adcore.ad.loader.config;

/**
 * Loader settings a config server would send: config version, bidding switch and the eCPM report switch. Nothing
 * in this build receives them, so there is no version, bidding is off and no predicted eCPM is reported.
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigVersion() {
        return null;
    }

    public boolean isBiddingEnabled() {
        return false;
    }

    /** Whether the predicted eCPM goes with the statistics. */
    public static boolean isEcpmReportEnabled() {
        return false;
    }

    /** The predicted eCPM, or null when the server gave none. */
    public static Double getEcpmValue() {
        return null;
    }
}
