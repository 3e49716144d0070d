/*
 * Runs the app's startup in a fixed order on top of the parent's Umeng pre-initialization: crash
 * reporting, routing, display and analytics setup, ad SDK start with a cached AdCoreStartConfig,
 * and a WebView resource cache. The data-collecting work (full Umeng init, Sensors tracking, ad
 * pre-initialization, sharing and push) is grouped in initUmeng. init() runs it at once when the
 * stored ad-closed flag is already set. Otherwise it waits for startDataCollection, which sets
 * that flag so later launches start it from init(). The sdkStarted field stops both paths from
 * running it twice on one instance.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportSettings;
import com.syvetor.business.download.update.DownloadNotificationCreator;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.AuditStatusChecker;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.MarketReviewState;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.deviceActivate.ActivateRecord;
import com.telmeno.core.support.api.AntiAddictionAPI;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

import unnamed.AccountLoginManager;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;
import unnamed.DebugFlags;
import unnamed.TaskRunner;
import unnamed.ChannelUtils;
import unnamed.AppBuildValues;

public class MainAppInitializer extends UmengAppInitializer {
    private final boolean debugOn = false;

    /**
     * Built once by buildAdConfig and reused by both AdCoreEntry.init and AdCoreEntry.preInit.
     * Being static, it is shared by all instances and keeps the channel, review state and debug
     * flag as they were when it was first built.
     */
    private static AdCoreStartConfig adConfig;
    /**
     * Set by whichever of init() or startDataCollection() first starts initUmeng, so the other
     * path skips it.
     */
    private boolean sdkStarted = false;

    public MainAppInitializer(Application application) {
        super(application);
    }

    /**
     * Values read while building are captured on the first call only; later changes to the debug
     * flag, network mode, review state or channel checks do not reach the cached config.
     */
    private static AdCoreStartConfig buildAdConfig() {
        if (adConfig == null) {
            // Network mode is 0 for sandbox, else 2 for preview, else 1. Sandbox is tested first,
            // so it wins if both report true. The login handler and device-info provider are
            // lambdas, so they read account and activation state each time the SDK calls them, not
            // at build time.
            adConfig = AdCoreStartConfig.builder()
                    .debug(DebugFlags.isDebug())
                    .netMode(RequestBuilder.isSandboxMode() ? 0 : RequestBuilder.isPreviewMode() ? 2 : 1)
                    .productId(AppBuildValues.AD_PRODUCT_ID)
                    .mediaId(AppBuildValues.AD_MEDIA_ID)
                    .appSid(AppBuildValues.AD_APP_ID)
                    .baiduAppSid(AppBuildValues.AD_APP_ID)
                    .appKey(AppBuildValues.AD_APP_KEY)
                    .valueF0((StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .valueU0(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelUtils.getChannel(AppHelper.getApplication()))
                    .valueH((StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .valueI(100)
                    .appCode(AppConstants.AD_APP_CODE)
                    .appName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .valueY0("")
                    .loginHandler(() -> AccountLoginManager.getInstance().login((StringDecoder.decode(new byte[]{}, new byte[]{})), AppHelper.getApplication(), null))
                    .splashAppId(AppBuildValues.AD_SPLASH_APP_ID)
                    .splashAppKey(AppBuildValues.AD_SPLASH_APP_KEY)
                    .wxAppId(AppBuildValues.WX_APP_ID)
                    .deviceInfoProvider(() -> RequestBuilder.buildDeviceInfo(AppHelper.getApplication(), false, !ActivateRecord.getInstance().isActivated()))
                    .userIdentify(null)
                    .notificationTitle(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .reportDisabled(false)
                    .rewardAppId(AppBuildValues.AD_REWARD_APP_ID)
                    .bannerAppId(AppBuildValues.AD_BANNER_APP_ID)
                    .bannerAppKey(AppBuildValues.AD_BANNER_APP_KEY)
                    .feedAppId(AppBuildValues.AD_FEED_APP_ID)
                    .interstitialAppId(AppBuildValues.AD_INTERSTITIAL_APP_ID)
                    .interstitialAppKey(AppBuildValues.AD_INTERSTITIAL_APP_KEY)
                    .videoAppId(AppBuildValues.AD_VIDEO_APP_ID)
                    .nativeAppId(AppBuildValues.AD_NATIVE_APP_ID)
                    .platformAppId(AppBuildValues.AD_PLATFORM_APP_ID)
                    .platformAppKey(AppBuildValues.AD_PLATFORM_APP_KEY)
                    .extraAppId(AppBuildValues.AD_EXTRA_APP_ID)
                    .extraAppKey(AppBuildValues.AD_EXTRA_APP_KEY)
                    .extraAppToken(AppBuildValues.AD_EXTRA_APP_TOKEN)
                    .extraAppSecret(AppBuildValues.AD_EXTRA_APP_SECRET)
                    .channelKey(AppBuildValues.AD_CHANNEL_KEY)
                    .serverDomain(AppBuildValues.AD_SERVICE_HOST)
                    .umengAppKey(MetaDataUtils.getMetaDataInApp((StringDecoder.decode(new byte[]{}, new byte[]{}))))
                    .umengSecret(AppBuildValues.UMENG_PUSH_SECRET)
                    .valueF((StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .platformAppId(AppBuildValues.AD_PLATFORM_APP_ID)
                    .platformAppKey(AppBuildValues.AD_PLATFORM_APP_KEY)
                    .targetActivity(MainActivity.class)
                    .launchCheckerClass(ADSdkPageLaunchChecker.class)
                    .valueE0(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .jsonLogEnabled(DebugFlags.isDebug())
                    .timeLimitEnabled(true)
                    .statisticsClass(AdStatistics.class)
                    .reviewChannel(MarketReviewState.getReviewChannel())
                    .inReview(MarketReviewState.isInReview() ? 1 : 0)
                    .valueY0Int(0)
                    .reviewState(MarketReviewState.getReviewState())
                    .auditChecker(new AuditStatusChecker())
                    .channelTag(ChannelChecker.getTypeName(AppHelper.getApplication()))
                    .channelFlag(ChannelChecker.isEnabled())
                    .channelExtra(ChannelChecker.getCategory())
                    .build();
        }
        return adConfig;
    }

    /**
     * Sharing platforms are set up on a background thread. The remaining steps run in order on the
     * caller's thread and end with push registration.
     */
    private void initUmeng() {
        TaskRunner.runInBackground(MainAppInitializer::initShare);

        initSensorsAndAds();

        String s = MetaDataUtils.getMetaDataInApp((StringDecoder.decode(new byte[]{}, new byte[]{})));
        String i = String.valueOf(ChannelUtils.getChannel(AppHelper.getApplication()));
        // Completes the Umeng setup begun by UMConfigure.preInit in the parent's init(), using the
        // same meta-data app key and channel, plus the push secret.
        UMConfigure.init(AppHelper.getApplication(), s, i, UMConfigure.DEVICE_TYPE_PHONE, AppBuildValues.UMENG_PUSH_SECRET);

        String sAppVersionCode = Integer.toString(com.syvetor.base.utils.AppHelper.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String sAppVersionName = com.syvetor.base.utils.AppHelper.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // Debug builds report the version held by AppConfigManager and release builds report the
        // fixed DEFAULT_P_VERSION. The same string is attached to crash data below.
        String pVersion = Integer.toString(DebugFlags.isDebug() ? AppConfigManager.getInstance().getPVersion() : AppBuildValues.DEFAULT_P_VERSION);
        UMCrash.setAppVersion(sAppVersionName, pVersion, sAppVersionCode);
        // The callback returns a decoded prefix followed by pVersion for each crash report.
        // pVersion is captured once, here.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return (StringDecoder.decode(new byte[]{}, new byte[]{})) + pVersion;
            }
        });

        // App info is refreshed only when an account token exists and AppConfigManager reports no
        // date refresh due. An empty token or a pending refresh skips the call.
        boolean isMiLoggedIn = !TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) && !AppConfigManager.getInstance().shouldRefreshDate();
        if (isMiLoggedIn) {
            ServiceRouter.getInstance().getMainService().refreshAppInfo();
        }
        // openApp is also called from init(), so on launches that reach this point it runs twice.
        ServiceRouter.getInstance().getMainService().openApp();
        initPush();
    }

    private void initArouter() {
        ARouter.init(application);
    }

    /**
     * When no user ID is stored, the channel is sent in its place as the tracked property.
     */
    private static void initSensorsAndAds() {
        String miId = ServiceRouter.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(miId)) {
            miId = ChannelUtils.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put((StringDecoder.decode(new byte[]{}, new byte[]{})), miId);
            SensorsDataAPI.sharedInstance().track((StringDecoder.decode(new byte[]{}, new byte[]{})), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starts ads in partial mode with preInit. initAnalytics has already run from init() by
        // this point, having set full mode and called init with the same cached config.
        com.telmeno.core.adcore.core.AdCoreEntry.setFullMode(AppHelper.getApplication(), false);
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(AppHelper.getApplication(), buildAdConfig());
        //防沉迷
        AntiAddictionAPI.getInstance().init(AppHelper.getApplication());
        // A new checker instance, separate from the class handed to the ad config as
        // launchCheckerClass.
        AppConfigManager.getInstance().setLaunchChecker(new ADSdkPageLaunchChecker());
    }

    /**
     * Push is set up only when the manifest meta-data holds a non-empty value for the decoded key.
     * A failed package lookup returns early and leaves push off. The service is configured and the
     * download notification channel is created or updated before register is called.
     */
    private void initPush() {
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ai == null) return;
        boolean config = !TextUtils.isEmpty(ai.metaData.getString((StringDecoder.decode(new byte[]{}, new byte[]{}))));
        if (config) {
            IPushService pushService = ServiceRouter.getInstance().getPushService();
            pushService.configure(application);
            NotificationHelper.getInstance(application).createOrUpdateChannel(DownloadNotificationCreator.createDownloadConfig(), true, true);
            pushService.register(AppHelper.getApplication());
        }
    }

    /**
     * Static, so it can be passed to TaskRunner as a method reference and run off the main thread.
     * It makes fetching user info require authorization, then registers the WeChat, QQ/Qzone and
     * Weibo keys.
     */
    public static void initShare() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        //微信设置
        PlatformConfig.setWeixin(AppBuildValues.WX_APP_ID, AppBuildValues.WX_APP_SECRET);
        PlatformConfig.setWXFileProvider((StringDecoder.decode(new byte[]{}, new byte[]{})));
        // QQ和Qzone
        PlatformConfig.setQQZone(AppBuildValues.QQ_APP_ID, AppBuildValues.QQ_APP_KEY);
        // 新浪微博
        PlatformConfig.setSinaWeibo(AppBuildValues.WEIBO_APP_KEY, AppBuildValues.WEIBO_APP_SECRET,AppBuildValues.WEIBO_REDIRECT_URL);
    }


    private void initWebViewCache() {
        // The size cap works out to 1024 * 1024 * 100 = 104,857,600 bytes. Only URLs ending in the
        // two extensions added below are cached. Every setter has to run before
        // WebViewCacheManager.init receives the builder.
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder
                .setCachePath(new File(application.getCacheDir(), (StringDecoder.decode(new byte[]{}, new byte[]{}))))//設置緩存目錄
                .setDynamicCachePath(new File(application.getCacheDir(), (StringDecoder.decode(new byte[]{}, new byte[]{}))))
                .setCacheSize(1024 * 1024 * 100)//設置緩存大小 100M
                .setConnectTimeoutSecond(20)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE);

        CacheExtensionConfig config = new CacheExtensionConfig();
        //可以緩存哪些後緣的結尾的URL
        config.addExtension((StringDecoder.decode(new byte[]{}, new byte[]{})));
        config.addExtension((StringDecoder.decode(new byte[]{}, new byte[]{})));
        builder.setCacheExtensionConfig(config);
        //是否調試
        builder.setDebug(DebugFlags.isDebug());
        //配置
        WebViewCacheManager.getInstance().init(builder);
    }


    /**
     * Starts the ad SDK in full mode, then registers its pre-initialized and initialized states as
     * Sensors super properties, so each later Sensors event carries both flags. A JSONException
     * while building that object is ignored, and then no properties are registered.
     */
    private void initAnalytics() {
        com.telmeno.core.adcore.core.AdCoreEntry.setFullMode(application, true);
        com.telmeno.core.adcore.core.AdCoreEntry.init(application, buildAdConfig());

        try {
            JSONObject berlineLog = new JSONObject();
            berlineLog.put((StringDecoder.decode(new byte[]{}, new byte[]{})), com.telmeno.core.adcore.core.AdCoreEntry.isPreInitialized());
            berlineLog.put((StringDecoder.decode(new byte[]{}, new byte[]{})), com.telmeno.core.adcore.core.AdCoreEntry.isInitialized());
            SensorsDataAPI.sharedInstance().registerSuperProperties(berlineLog);
        } catch (JSONException e) {
        }

        // In debug builds, this device's ID is registered with the ad SDK as a test device.
        if (DebugFlags.isDebug()) com.telmeno.core.adcore.core.AdCoreEntry.setTestDeviceId(RequestBuilder.getDeviceId(application));
    }

    /**
     * Crash reporting is registered first so it is in place for every later step. super.init()
     * must come before anything that reads DebugFlags.isDebug(), buildAdConfig included, because
     * it sets that flag.
     */
    @Override
    public void init() {
        new CrashReportSettings().register(application);


        super.init();
        initArouter();
        ServiceRouter.getInstance().getMainService().openApp();
        DisplayUtils.init(application);
        SensorsAnalyticsHelper.initSensors(application);
        // Preferences are cleared on an IO thread, off the caller's thread, while the remaining
        // steps continue.
        TaskRunner.runOnIoThread(PrefsHelper::clearAllPreferences);
        AppConfigManager.getInstance().updateInstallState();
        initAnalytics();

        // When startDataCollection stored the ad-closed flag on an earlier run, data collection
        // starts at launch without waiting.
        if (AppConfigManager.getInstance().isAdClosed()) {
            sdkStarted = true;
            initUmeng();
        }
        initWebViewCache();

    }

    /**
     * Starts the data-collecting setup once. A repeat call, or a call after init() has already
     * started it, returns at once. It stores the ad-closed flag so future launches start from
     * init(), then enables Sensors data collection and identifies the user as the ID prefix, a
     * decoded separator and the device ID.
     */
    public void startDataCollection() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;

        AppConfigManager.getInstance().markAdClosed();
        initUmeng();

        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppBuildValues.SENSORS_ID_PREFIX + (StringDecoder.decode(new byte[]{}, new byte[]{})) + RequestBuilder.getDeviceId(AppHelper.getApplication()));
    }
}
