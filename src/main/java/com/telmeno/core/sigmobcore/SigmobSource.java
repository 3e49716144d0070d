package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Sigmob network as the ad core knows it: its source type, the media's Sigmob app id (sent with a
 * server bid) and app key (the key the win / loss notices encrypt their price with).
 */
public class SigmobSource extends AdSource {
    private final String appId;
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType);
        this.appId = appId == null ? "" : appId;
        this.sigmobAppKey = sigmobAppKey == null ? "" : sigmobAppKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
