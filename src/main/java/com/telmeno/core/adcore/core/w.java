package com.telmeno.core.adcore.core;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.AuditChecker;

/**
 * The core SDK's start-up configuration, filled by the app through the builder ({@link #O()}) and
 * handed to the core's start (AdCoreEntry.preInit / AdCoreEntry.init), which passes it to {@link AdCoreConfig#init}.
 * The builder's one- and two-letter setter names are the ones the app calls; each field below says
 * what the app passes to it.
 */
public class w {

    /** Gives the device information the core sends with its requests. */
    public interface DeviceInfoProvider {
        JSONObject get();
    }

    boolean debug;              // S
    int netMode;                // n0: 0 sandbox, 1 production, 2 preview
    String productId;           // g1
    String mediaId;             // N
    String appSid;              // v
    String baiduAppSid;         // y
    String appKey;              // T
    String valueF0;             // F0
    String valueU0;             // u0
    String channel;             // t
    String valueH;              // h
    int valueI;                 // i
    Object appCode;             // g
    String appName;             // e
    String valueY0;             // Y0
    Runnable loginHandler;      // O: starts the app's sign-in
    String splashAppId;         // S0
    String splashAppKey;        // T0
    String wxAppId;             // e1
    DeviceInfoProvider deviceInfoProvider; // D0
    String userIdentify;        // z
    String notificationTitle;   // o0
    boolean reportDisabled;     // r
    String rewardAppId;         // O0
    String bannerAppId;         // h0
    String bannerAppKey;        // i0
    String feedAppId;           // U
    String interstitialAppId;   // d0
    String interstitialAppKey;  // e0
    String videoAppId;          // q0
    String nativeAppId;         // P
    String platformAppId;       // I0
    String platformAppKey;      // J0
    String extraAppId;          // a1
    String extraAppKey;         // b1
    String extraAppToken;       // d1
    String extraAppSecret;      // c1
    String channelKey;          // p
    String serverDomain;        // m
    String umengAppKey;         // U0
    String umengSecret;         // V0
    String valueF;              // f
    Class<? extends Activity> targetActivity; // b0: the app's main screen
    Class<?> launchCheckerClass;   // X
    String valueE0;             // E0
    boolean jsonLogEnabled;     // W0
    boolean timeLimitEnabled;   // l0: anti-addiction play-time limit
    Class<?> statisticsClass;   // N0
    Object reviewChannel;       // K0
    int inReview;               // z0
    int valueY0Int;             // y0
    Object reviewState;         // v0
    AuditChecker auditChecker;  // A
    Object channelTag;          // h1
    Object channelFlag;         // L
    Object channelExtra;        // i1

    private w() {
    }

    /** A new builder. */
    public static Builder O() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppSid() {
        return appSid;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public String getChannelName() {
        return channel;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public boolean isReportDisabled() {
        return reportDisabled;
    }

    public boolean isJsonLogEnabled() {
        return jsonLogEnabled;
    }

    public boolean isTimeLimitEnabled() {
        return timeLimitEnabled;
    }

    public Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    public AuditChecker getAuditChecker() {
        return auditChecker;
    }

    public Class<?> getStatisticsClass() {
        return statisticsClass;
    }

    /** The device's OAID, as the app's device information gives it ("" when it gives none). */
    public String getOaid() {
        JSONObject info = deviceInfoProvider == null ? null : deviceInfoProvider.get();
        return info == null ? "" : info.optString("oaid", "");
    }

    public String getAppKey() {
        return appKey;
    }

    /** The app key of the device-id service. */
    public String e1() {
        return appKey;
    }

    /** The channel the config was built with (read by the channel resolver). */
    public String d1() {
        return channel;
    }

    /** Told of each CDID check; none is set by the app. */
    public unnamed.CdidCallback g1() {
        return cdidCallback;
    }

    unnamed.CdidCallback cdidCallback;

    /** Whether InstallTracker follows clicked download ads to their install: its install report is a
     *  statistics report, so it is on unless the app turned reporting off (r). */
    public boolean N1() {
        return !reportDisabled;
    }

    public static class Builder {
        private final w c = new w();

        public Builder S(boolean debug) { c.debug = debug; return this; }
        public Builder n0(int netMode) { c.netMode = netMode; return this; }
        public Builder g1(String productId) { c.productId = productId; return this; }
        public Builder N(String mediaId) { c.mediaId = mediaId; return this; }
        public Builder v(String appSid) { c.appSid = appSid; return this; }
        public Builder y(String baiduAppSid) { c.baiduAppSid = baiduAppSid; return this; }
        public Builder T(String appKey) { c.appKey = appKey; return this; }
        public Builder F0(String value) { c.valueF0 = value; return this; }
        public Builder u0(String value) { c.valueU0 = value; return this; }
        public Builder t(String channel) { c.channel = channel; return this; }
        public Builder h(String value) { c.valueH = value; return this; }
        public Builder i(int value) { c.valueI = value; return this; }
        public Builder g(Object appCode) { c.appCode = appCode; return this; }
        public Builder e(String appName) { c.appName = appName; return this; }
        public Builder Y0(String value) { c.valueY0 = value; return this; }
        public Builder O(Runnable loginHandler) { c.loginHandler = loginHandler; return this; }
        public Builder S0(String splashAppId) { c.splashAppId = splashAppId; return this; }
        public Builder T0(String splashAppKey) { c.splashAppKey = splashAppKey; return this; }
        public Builder e1(String wxAppId) { c.wxAppId = wxAppId; return this; }
        public Builder D0(DeviceInfoProvider provider) { c.deviceInfoProvider = provider; return this; }
        public Builder z(String userIdentify) { c.userIdentify = userIdentify; return this; }
        public Builder o0(String title) { c.notificationTitle = title; return this; }
        public Builder r(boolean reportDisabled) { c.reportDisabled = reportDisabled; return this; }
        public Builder O0(String id) { c.rewardAppId = id; return this; }
        public Builder h0(String id) { c.bannerAppId = id; return this; }
        public Builder i0(String key) { c.bannerAppKey = key; return this; }
        public Builder U(String id) { c.feedAppId = id; return this; }
        public Builder d0(String id) { c.interstitialAppId = id; return this; }
        public Builder e0(String key) { c.interstitialAppKey = key; return this; }
        public Builder q0(String id) { c.videoAppId = id; return this; }
        public Builder P(String id) { c.nativeAppId = id; return this; }
        public Builder I0(String id) { c.platformAppId = id; return this; }
        public Builder J0(String key) { c.platformAppKey = key; return this; }
        public Builder a1(String id) { c.extraAppId = id; return this; }
        public Builder b1(String key) { c.extraAppKey = key; return this; }
        public Builder d1(String token) { c.extraAppToken = token; return this; }
        public Builder c1(String secret) { c.extraAppSecret = secret; return this; }
        public Builder p(String key) { c.channelKey = key; return this; }
        public Builder m(String serverDomain) { c.serverDomain = serverDomain; return this; }
        public Builder U0(String key) { c.umengAppKey = key; return this; }
        public Builder V0(String secret) { c.umengSecret = secret; return this; }
        public Builder f(String value) { c.valueF = value; return this; }
        public Builder b0(Class<? extends Activity> activity) { c.targetActivity = activity; return this; }
        public Builder X(Class<?> launchChecker) { c.launchCheckerClass = launchChecker; return this; }
        public Builder E0(String value) { c.valueE0 = value; return this; }
        public Builder W0(boolean jsonLog) { c.jsonLogEnabled = jsonLog; return this; }
        public Builder l0(boolean timeLimit) { c.timeLimitEnabled = timeLimit; return this; }
        public Builder N0(Class<?> statistics) { c.statisticsClass = statistics; return this; }
        public Builder K0(Object reviewChannel) { c.reviewChannel = reviewChannel; return this; }
        public Builder z0(int inReview) { c.inReview = inReview; return this; }
        public Builder y0(int value) { c.valueY0Int = value; return this; }
        public Builder v0(Object reviewState) { c.reviewState = reviewState; return this; }
        public Builder A(AuditChecker checker) { c.auditChecker = checker; return this; }
        public Builder h1(Object channelTag) { c.channelTag = channelTag; return this; }
        public Builder L(Object channelFlag) { c.channelFlag = channelFlag; return this; }
        public Builder i1(Object channelExtra) { c.channelExtra = channelExtra; return this; }

        /** The finished configuration. */
        public w q() {
            return c;
        }
    }
}
