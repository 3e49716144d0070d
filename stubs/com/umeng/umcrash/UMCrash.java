package com.umeng.umcrash;

/**
 * Stand-in for Umeng's UMCrash (com.umeng.umsdk:umcrash, not served by Maven Central).
 * Keeps the version and callback it is given; reports nothing.
 */
public class UMCrash {

    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    private UMCrash() {
    }

    public static void setAppVersion(String version, String sub, String build) {
        appVersion = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
