package com.sigmob.windad;

import java.util.UUID;

/** Stand-in for the Sigmob WindAd SDK's entry point: the SDK token a server-side bid request carries. */
public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private final String sdkToken = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
