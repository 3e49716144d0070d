package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The GDT (Youlianghui) network as the ad core knows it: its source type and the media's GDT app id, which
 * the GDT loaders send with a server bid.
 */
public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId == null ? "" : appId;
    }

    public String getAppId() {
        return appId;
    }
}
