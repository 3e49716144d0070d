package com.telmeno.core.adcore.core;

/** The signed-in user of the host app, as the reward callbacks name it. */
public final class AdCoreSdk {
    private static volatile String userId;

    private AdCoreSdk() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
