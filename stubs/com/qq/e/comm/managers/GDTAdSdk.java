/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        /** The buyer id for server bidding: empty, as the SDK is not started (the app has no call that starts it). */
        public String getBuyerId(Map<String, Object> extra) {
            return "";
        }
    }
}
