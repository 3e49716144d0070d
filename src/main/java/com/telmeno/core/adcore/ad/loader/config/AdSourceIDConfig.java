package com.telmeno.core.adcore.ad.loader.config;

/** The app id / key a network was given for this app. */
public class AdSourceIDConfig {
    public String sourceType;
    public String appId;
    public String appKey;

    @Override
    public String toString() {
        return sourceType + ":" + appId;
    }
}
