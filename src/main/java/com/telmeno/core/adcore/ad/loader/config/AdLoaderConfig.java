package com.telmeno.core.adcore.ad.loader.config;

/** Loader settings of the config server: config version, bidding switch and the eCPM report switch. */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private volatile String configVersion;
    private volatile boolean biddingEnabled;
    private volatile boolean ecpmReportEnabled;
    private volatile Double ecpmValue;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public void setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
    }

    /** Whether the predicted eCPM goes with the statistics. */
    public static boolean isEcpmReportEnabled() {
        return INSTANCE.ecpmReportEnabled;
    }

    /** The predicted eCPM, or null when the server gave none. */
    public static Double getEcpmValue() {
        return INSTANCE.ecpmValue;
    }

    public void setEcpmReport(boolean enabled, Double value) {
        this.ecpmReportEnabled = enabled;
        this.ecpmValue = value;
    }
}
