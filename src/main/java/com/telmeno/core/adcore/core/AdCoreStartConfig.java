/*
 * Holds the core SDK's start-up settings in package-private fields. Classes in this package, such
 * as AdCoreManager, read them directly; other code uses the getters. A Builder owns one instance:
 * each setter writes one field and returns the builder, and build() returns that same instance.
 * Most getters return a field as stored. getOaid asks the device-info provider on every call, and
 * isInstallTrackingEnabled is derived from reportDisabled.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.AuditChecker;

/**
 * The core SDK's start-up configuration, filled by the app through the builder ({@link #builder()}) and
 * handed to the core's start (AdCoreEntry.preInit / AdCoreEntry.init), which passes it to {@link AdCoreConfig#init}.
 * Each builder setter carries its field's name. The value... fields take what the app passes (hidden strings,
 * 100, "" and 0); nothing in the app or the core reads them, so nothing shows what they mean.
 */
public class AdCoreStartConfig {

    /** Gives the device information the core sends with its requests. */
    public interface DeviceInfoProvider {
        /**
         * Called on every getOaid call, so it may return fresh JSON each time; a null result
         * counts as no information.
         */
        JSONObject get();
    }

    /**
     * Fields the builder never sets keep Java defaults: false, 0 or null.
     */
    boolean debug;
    int netMode;                // 0 sandbox, 1 production, 2 preview
    /**
     * AdCoreConfig.getDefaultId returns this value, or an empty string when no config has been
     * started.
     */
    String productId;
    String mediaId;
    /**
     * AdCoreEntry.init hands appSid to the GDT and Sigmob sources and appKey to the Sigmob source.
     */
    String appSid;
    String baiduAppSid;
    String appKey;
    String valueF0;
    String valueU0;
    /**
     * getChannelName and getConfigChannel both return this field. AdCoreConfig.getChannelId maps a
     * missing config to an empty string but passes a null channel through unchanged.
     */
    String channel;
    String valueH;
    int valueI;
    /**
     * Typed Object, so any value is accepted, and no getter in this class exposes it.
     */
    Object appCode;
    String appName;
    String valueY0;
    Runnable loginHandler;      // starts the app's sign-in
    String splashAppId;
    String splashAppKey;
    String wxAppId;
    /**
     * May be null; getOaid then returns an empty string.
     */
    DeviceInfoProvider deviceInfoProvider;
    String userIdentify;
    String notificationTitle;
    /**
     * isInstallTrackingEnabled returns the inverse of this flag, so turning reports off also turns
     * install tracking off.
     */
    boolean reportDisabled;
    String rewardAppId;
    /**
     * The per-format app ids and keys from here on have no getter in this class; only the builder
     * writes them.
     */
    String bannerAppId;
    String bannerAppKey;
    String feedAppId;
    String interstitialAppId;
    String interstitialAppKey;
    String videoAppId;
    String nativeAppId;
    String platformAppId;
    String platformAppKey;
    String extraAppId;
    String extraAppKey;
    String extraAppToken;
    String extraAppSecret;
    String channelKey;
    /**
     * AdCoreConfig.getHost uses this only when the host system property is unset or empty, and
     * maps null to an empty string.
     */
    String serverDomain;
    String umengAppKey;
    String umengSecret;
    String valueF;
    Class<? extends Activity> targetActivity; // the app's main screen
    /**
     * Has no getter; AdCoreManager.getInterceptorClass reads the field directly.
     */
    Class<?> launchCheckerClass;
    String valueE0;
    boolean jsonLogEnabled;
    boolean timeLimitEnabled;   // anti-addiction play-time limit
    /**
     * AdCoreEntry.init uses this class only if it implements IThirdPartyStatistics; any other
     * class is ignored without an error.
     */
    Class<?> statisticsClass;
    Object reviewChannel;
    int inReview;
    int valueY0Int;
    Object reviewState;
    /**
     * Returned as is by getAuditChecker, so it is null when the app set none.
     */
    AuditChecker auditChecker;
    Object channelTag;
    Object channelFlag;
    Object channelExtra;

    /**
     * Private, so an instance can only be obtained through builder().build().
     */
    private AdCoreStartConfig() {
    }

    /** A new builder. */
    public static Builder builder() {
        // Each call makes a fresh builder with its own config instance, so two builders never
        // share state.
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
        // The provider runs on each call, so the answer can change between calls. For example, a
        // provider returning {"oaid":"x"} yields x, while a missing key or a null JSON object
        // yields an empty string.
        JSONObject info = deviceInfoProvider == null ? null : deviceInfoProvider.get();
        return info == null ? "" : info.optString("oaid", "");
    }

    public String getAppKey() {
        return appKey;
    }

    /** The app key of the device-id service. */
    public String getDeviceIdAppKey() {
        // Returns the same field as getAppKey; both names reach one value.
        return appKey;
    }

    /** The channel the config was built with (read by the channel resolver). */
    public String getConfigChannel() {
        return channel;
    }

    /** Told of each CDID check; none is set by the app. */
    public unnamed.CdidCallback getCdidCallback() {
        // No builder setter assigns cdidCallback, so this returns null unless code in this package
        // sets the field directly.
        return cdidCallback;
    }

    /**
     * Package-private and left out of the Builder.
     */
    unnamed.CdidCallback cdidCallback;

    /** Whether InstallTracker follows clicked download ads to their install: its install report is a
     *  statistics report, so it is on unless the app turned reporting off (reportDisabled). */
    public boolean isInstallTrackingEnabled() {
        // Computed rather than stored: with reportDisabled at its default of false, this returns
        // true.
        return !reportDisabled;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one instance, and build() hands it out without
         * copying. Setters called after build() therefore still change the returned config, and
         * repeated build() calls return the same object.
         */
        private final AdCoreStartConfig config = new AdCoreStartConfig();

        /**
         * Each setter stores its argument without checking it, null included, and returns this so
         * that calls can be chained.
         */
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder netMode(int netMode) { config.netMode = netMode; return this; }
        public Builder productId(String productId) { config.productId = productId; return this; }
        public Builder mediaId(String mediaId) { config.mediaId = mediaId; return this; }
        public Builder appSid(String appSid) { config.appSid = appSid; return this; }
        public Builder baiduAppSid(String baiduAppSid) { config.baiduAppSid = baiduAppSid; return this; }
        public Builder appKey(String appKey) { config.appKey = appKey; return this; }
        public Builder valueF0(String value) { config.valueF0 = value; return this; }
        public Builder valueU0(String value) { config.valueU0 = value; return this; }
        public Builder channel(String channel) { config.channel = channel; return this; }
        public Builder valueH(String value) { config.valueH = value; return this; }
        public Builder valueI(int value) { config.valueI = value; return this; }
        public Builder appCode(Object appCode) { config.appCode = appCode; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder valueY0(String value) { config.valueY0 = value; return this; }
        public Builder loginHandler(Runnable loginHandler) { config.loginHandler = loginHandler; return this; }
        public Builder splashAppId(String splashAppId) { config.splashAppId = splashAppId; return this; }
        public Builder splashAppKey(String splashAppKey) { config.splashAppKey = splashAppKey; return this; }
        public Builder wxAppId(String wxAppId) { config.wxAppId = wxAppId; return this; }
        public Builder deviceInfoProvider(DeviceInfoProvider provider) { config.deviceInfoProvider = provider; return this; }
        public Builder userIdentify(String userIdentify) { config.userIdentify = userIdentify; return this; }
        public Builder notificationTitle(String title) { config.notificationTitle = title; return this; }
        public Builder reportDisabled(boolean reportDisabled) { config.reportDisabled = reportDisabled; return this; }
        public Builder rewardAppId(String id) { config.rewardAppId = id; return this; }
        public Builder bannerAppId(String id) { config.bannerAppId = id; return this; }
        public Builder bannerAppKey(String key) { config.bannerAppKey = key; return this; }
        public Builder feedAppId(String id) { config.feedAppId = id; return this; }
        public Builder interstitialAppId(String id) { config.interstitialAppId = id; return this; }
        public Builder interstitialAppKey(String key) { config.interstitialAppKey = key; return this; }
        public Builder videoAppId(String id) { config.videoAppId = id; return this; }
        public Builder nativeAppId(String id) { config.nativeAppId = id; return this; }
        public Builder platformAppId(String id) { config.platformAppId = id; return this; }
        public Builder platformAppKey(String key) { config.platformAppKey = key; return this; }
        public Builder extraAppId(String id) { config.extraAppId = id; return this; }
        public Builder extraAppKey(String key) { config.extraAppKey = key; return this; }
        public Builder extraAppToken(String token) { config.extraAppToken = token; return this; }
        public Builder extraAppSecret(String secret) { config.extraAppSecret = secret; return this; }
        public Builder channelKey(String key) { config.channelKey = key; return this; }
        public Builder serverDomain(String serverDomain) { config.serverDomain = serverDomain; return this; }
        public Builder umengAppKey(String key) { config.umengAppKey = key; return this; }
        public Builder umengSecret(String secret) { config.umengSecret = secret; return this; }
        public Builder valueF(String value) { config.valueF = value; return this; }
        public Builder targetActivity(Class<? extends Activity> activity) { config.targetActivity = activity; return this; }
        public Builder launchCheckerClass(Class<?> launchChecker) { config.launchCheckerClass = launchChecker; return this; }
        public Builder valueE0(String value) { config.valueE0 = value; return this; }
        public Builder jsonLogEnabled(boolean jsonLog) { config.jsonLogEnabled = jsonLog; return this; }
        public Builder timeLimitEnabled(boolean timeLimit) { config.timeLimitEnabled = timeLimit; return this; }
        public Builder statisticsClass(Class<?> statistics) { config.statisticsClass = statistics; return this; }
        public Builder reviewChannel(Object reviewChannel) { config.reviewChannel = reviewChannel; return this; }
        /**
         * Stored as given; no getter in this class reads it.
         */
        public Builder inReview(int inReview) { config.inReview = inReview; return this; }
        public Builder valueY0Int(int value) { config.valueY0Int = value; return this; }
        public Builder reviewState(Object reviewState) { config.reviewState = reviewState; return this; }
        public Builder auditChecker(AuditChecker checker) { config.auditChecker = checker; return this; }
        public Builder channelTag(Object channelTag) { config.channelTag = channelTag; return this; }
        public Builder channelFlag(Object channelFlag) { config.channelFlag = channelFlag; return this; }
        public Builder channelExtra(Object channelExtra) { config.channelExtra = channelExtra; return this; }

        /** The finished configuration. */
        public AdCoreStartConfig build() {
            // Does no validation: fields the app never set stay null, false or 0.
            return config;
        }
    }
}
