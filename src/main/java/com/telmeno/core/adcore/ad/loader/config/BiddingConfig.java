package com.telmeno.core.adcore.ad.loader.config;

/** How bidding units bid: 1 = server to server, otherwise client side. */
public class BiddingConfig {
    private static final BiddingConfig INSTANCE = new BiddingConfig();
    private volatile int biddingMode;

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }
}
