/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() {
    }

    /** The SDK is started with the media's app id; without it no buyer id is handed out. */
    public static void init(android.content.Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        /** The buyer id for server bidding: empty while the SDK is not started. */
        public String getBuyerId(Map<String, Object> extra) {
            if (appId == null || appId.isEmpty()) {
                return "";
            }
            return Integer.toHexString((appId + extra).hashCode());
        }
    }
}
