package com.umeng.socialize;

/** Stand-in for Umeng share's PlatformConfig: takes each platform's app id and key; no stand-in reads them. */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
