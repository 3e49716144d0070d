/*
 * Sets up and feeds the Sensors Analytics SDK for the app. initSensors builds the SDK config,
 * starts the SDK, registers super properties, writes the user profile and records the install, in
 * that order. The remaining static methods wrap single SDK calls for events, profile properties
 * and WebView tracking. setProfile is the shared path for every profile write: it stamps a time
 * property onto the object and then chooses set-once or overwrite.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppHelper;
import com.syvetor.base.utils.DateTimeUtils;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;
import unnamed.DebugFlags;
import unnamed.ChannelUtils;
import unnamed.AppBuildValues;

import wendu.dsbridge.DWebView;

public class SensorsAnalyticsHelper {
    /**
     * Decoded once when the class loads and then shared as a constant.
     */
    public static final String ANALYTICS_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 初始化 SensorsData
     */
    public static void initSensors(Application app) {
        // The debug flag decides which base host RequestBuilder returns, and that host then
        // chooses the reporting URL below.
        String baseHost = RequestBuilder.getBaseHost(DebugFlags.isDebug());

        // The URL is picked in three steps: any host other than AppBuildValues.defaultHost gets
        // the first URL; otherwise an internal flavor gets the second; every other build gets the
        // third.
        String DSURL = !AppBuildValues.defaultHost.equals(baseHost) ?
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) :
                isInternalBuild() ? StringDecoder.decode(new byte[]{},
                        new byte[]{}) :
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});

        SAConfigOptions saConfigOptions = new SAConfigOptions(DSURL)
                // APP_START | APP_END
                .setAutoTrackEventType(3)
                .enableLog(DebugFlags.isDebug())
                ;

        if (!AppConfigManager.getInstance().isAdClosed()) {
            saConfigOptions.disableDataCollect();
        }

        // The SDK is started before any sharedInstance() call below, because the super properties,
        // profile writes and install tracking all go through the started instance.
        SensorsDataAPI.startWithConfigOptions(app, saConfigOptions);

        try {
            JSONObject jsobjTotal = new JSONObject();
            // Super properties are attached to every event sent after this call, so each event
            // carries flavor, channel, version code, build mode and API level.
            jsobjTotal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBuildValues.buildFlavor);
            jsobjTotal.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ChannelUtils.getChannel(app));

            jsobjTotal.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppHelper.getVersionCode(app, app.getPackageName()));
            jsobjTotal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBuildValues.buildMode);
            jsobjTotal.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsobjTotal);
        } catch (
                Exception exception) {
        }

        // The profile is written after the SDK starts and before the install event is tracked.
        registerAppProfile(app);

        trackAppInstall();
    }

    /**
     * 注册通用
     *
     * @param ctx 上下文
     */
    public static void registerAppProfile(Context ctx) {
        String accountId = ServiceRouter.getInstance().getAccountService().getAccountId();
        String channel = ChannelUtils.getChannel(ctx);
        // The account id becomes the profile's identifier when it is non-empty; a null or empty
        // account id falls back to the channel.
        String distinctId = TextUtils.isEmpty(accountId) ? channel : accountId;

        try {
            JSONObject properties = new JSONObject();
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppBuildValues.buildFlavor);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBuildValues.productId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    channel);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            // Written with set-once, so on later launches these first-seen values stay in the
            // profile and are not overwritten.
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppHelper.getVersionCode(ctx, ctx.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    SystemFeatureChecker.isSupported());
            // Written with overwrite, so the version code and the support flag are refreshed on
            // every call and track the current install.
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否为内部本分
     *
     * @return boolean
     */
    private static boolean isInternalBuild() {
        String flavor = AppBuildValues.buildFlavor;
        // Returns true only when the flavor matches one of the two decoded names.
        return flavor.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || flavor.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void enableWebViewTracking(DWebView webView) {
        // A null WebView is ignored, so callers may pass a view that has not been created yet.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 添加事件埋点
     *
     * @param eventName  事件名
     * @param properties 参数
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is sent before the debug-only block, so nothing in that block can stop or
        // change what gets tracked.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (DebugFlags.isDebug()) {
            try {
                JSONObject jsobjTotal = new JSONObject();
                jsobjTotal.put(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), eventName);
                jsobjTotal.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), properties);
                // the decoded label and formatted JSON are not used further
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                JsonUtils.formatJson(jsobjTotal.toString());
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 设置userId
     *
     * @param userId 用户id
     */
    public static void setUserProfileId(String userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), userId);
            // Because this goes through set-once, only the first user id stored in the profile is
            // kept; a later call with a different id does not replace it.
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the app installation event
     */
    public static void trackAppInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * 设置Profile属性
     *
     * @param properties 参数
     * @param isOnce     是否只设置一次
     */
    public static void setProfile(JSONObject properties, boolean isOnce) {
        // A null object is ignored and nothing is sent.
        if (properties == null) {
            return;
        }

        try {
            // The time property is added to the caller's own object, so that object holds it after
            // this method returns.
            properties.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), DateTimeUtils.formatProvidedTime());
            // isOnce true uses profileSetOnce, which keeps values that already exist; false uses
            // profileSet, which replaces them.
            if (isOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void initialize() {

    }
}
