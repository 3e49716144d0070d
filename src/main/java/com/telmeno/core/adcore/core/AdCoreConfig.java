package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.deviceActivate.ActivateListener;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementListener;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

/**
 * The core SDK's global state: the application, the configuration the app built ({@link AdCoreStartConfig}), the app id,
 * and the entry points the app calls at launch (privacy agreement, device activation).
 */
public class AdCoreConfig {

    /** System property naming the server the core talks to (scheme://host:port), e.g. the local server replacement. */
    public static final String HOST_PROPERTY = "vipgift.core.host";

    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    private static volatile Application sApplication;
    private static volatile AdCoreStartConfig sConfig;
    private static volatile String sAppId = "";

    private AdCoreConfig() {
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** Called by the core's start with the app's configuration. */
    public static void init(Application application, AdCoreStartConfig config) {
        sApplication = application;
        sConfig = config;
        unnamed.LogUtil.setEnabled(config.isDebug()); // the core's log writes in a debug build only
        // the core's own user, scene-ad, ad-count and support services for ServiceLocator
        com.telmeno.core.base.services.CoreServices.register(application);
    }

    public static Application getApplication() {
        Application app = sApplication;
        return app != null ? app : currentApplication();
    }

    /** The process's Application, for calls made before the core was started. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static Context getContext() {
        return getApplication();
    }

    /** The app's configuration, or null before the core was started. */
    public static AdCoreStartConfig getConfig() {
        return sConfig;
    }

    public static AdCoreStartConfig getParams() {
        return sConfig;
    }

    public static AdCoreStartConfig getSettings() {
        return sConfig;
    }

    public static AdCoreStartConfig getDeviceIdProvider() {
        return sConfig;
    }

    public static void setAppId(String appId) {
        sAppId = appId == null ? "" : appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static boolean isDebug() {
        return sConfig != null && sConfig.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTimeLimitEnabled() {
        return sConfig != null && sConfig.isTimeLimitEnabled();
    }

    public static String getChannelId() {
        return sConfig == null ? "" : sConfig.getChannelName();
    }

    /** The product id of the app (the default id of its requests). */
    public static String getDefaultId() {
        return sConfig == null ? "" : sConfig.getProductId();
    }

    /** An id set for this device in place of the default one: the account id of the last activation. */
    public static String getCustomId() {
        return com.telmeno.core.deviceActivate.ActivateRecord.getInstance().getAccountId();
    }

    /**
     * The server the core talks to: the system property {@link #HOST_PROPERTY} when set (a test points the
     * app at the server replacement it started on a free port), otherwise the service host of the
     * configuration (the app's server setting, start_config.xml, as AppBuildValues.AD_SERVICE_HOST hands it).
     */
    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            return host;
        }
        return sConfig == null || sConfig.getServerDomain() == null ? "" : sConfig.getServerDomain();
    }

    public String getAppSid() {
        return sConfig == null ? null : sConfig.getAppSid();
    }

    public String getBaiduAppSid() {
        return sConfig == null ? null : sConfig.getBaiduAppSid();
    }

    /** The screen that a shortcut opens: the app's main screen. */
    public Class<? extends Activity> getShortcutActivity() {
        return sConfig == null ? null : sConfig.getTargetActivity();
    }

    /** Opens a deep link in whatever app handles it. */
    public static void handleDeepLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an event of the core (EventLogUtil: device-id timing and state) in the statistics cache,
     * which uploads it with the next batch.
     */
    public static void reportEvent(String eventName, org.json.JSONObject properties) {
        new com.telmeno.core.statistics.cache.net.StatCacheNetController(getContext()).record(eventName, properties);
    }

    /**
     * Signs in with WeChat on the activity in front (the app's WeChatAuthHelper). The callback hears the
     * authorisation result: 0 with the access token, else WeChat's cancel or common error code.
     */
    public static void wxLogin(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity == null) {
            callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(
                    com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM, null));
            return;
        }
        unnamed.WeChatAuthHelper.login(activity, new unnamed.BidCallback() {
            @Override
            public void onSuccess(unnamed.WeixinLoginBean bean) {
                com.telmeno.core.base.services.UserService.onBound(activity, true); // WeChat is bound now
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(
                        com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK, bean == null ? null : bean.accessToken));
            }

            @Override
            public void onCancel() {
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(
                        com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL, null));
            }

            @Override
            public void onError(String errorCode) {
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(
                        com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM, null));
            }
        });
    }

    /** Signs in with Alipay (the app's AlipayAuthHelper); a cancel counts as a failure. */
    public static void aliLogin(Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        unnamed.AlipayAuthHelper.authenticate(activity, new com.syvetor.business.router.account.alipay.AlipayAuthCallback() {
            @Override
            public void onSuccess(com.syvetor.business.router.account.alipay.AlipayAuthBean bean) {
                com.telmeno.core.base.services.UserService.onBound(activity, false); // Alipay is bound now
                callback.onLoginSuccessful(new com.telmeno.core.base.beans.ali.AliUserInfo(bean.aliUserId));
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure("cancelled");
            }

            @Override
            public void onError(String errorMessage) {
                callback.onLoginFailure(errorMessage);
            }
        });
    }

    /** Shows the privacy agreement unless it was accepted before; see {@link PrivacyAgreementManager#show}. */
    public static void showPrivacyAgreement(Activity activity, PrivacyAgreementListener listener) {
        PrivacyAgreementManager.show(activity, listener);
    }

    /**
     * Activates the device with the server.
     *
     * @param isPermissionOpen 1 when the phone permission is granted, 2 when not
     */
    public static void activateDevice(int isPermissionOpen, ActivateListener listener) {
        DeviceActivateManager.getInstance().activate(isPermissionOpen, listener);
    }
}
