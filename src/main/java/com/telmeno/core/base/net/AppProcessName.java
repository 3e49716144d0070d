package com.telmeno.core.base.net;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Where the core SDK's server is and how its urls are joined, plus the process name and android id
 * that go into its requests.
 *
 * The server is found through the app's build setting in start_config.xml: the string resource
 * start_server_scheme_host and the integer resource start_server_port (looked up by name, read on each
 * call, from the application the SDK was given).
 */
public class AppProcessName {

    private AppProcessName() {
    }

    /**
     * scheme://host:port/: the system property {@link AdCoreConfig#HOST_PROPERTY} when set (as AdCoreConfig.getHost()
     * takes it), else the app's build setting, or "" when the app has none.
     */
    public static String getHost() {
        String host = System.getProperty(AdCoreConfig.HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            return host;
        }
        Context context = AdCoreConfig.getContext();
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();
        int hostId = res.getIdentifier("start_server_scheme_host", "string", context.getPackageName());
        int portId = res.getIdentifier("start_server_port", "integer", context.getPackageName());
        if (hostId == 0 || portId == 0) {
            return "";
        }
        return res.getString(hostId).trim() + ":" + res.getInteger(portId) + "/";
    }

    /** Same as {@link #getHost()}. */
    public static String getBaseUrl() {
        return getHost();
    }

    /** host + service + path, with one "/" between each non-empty part. */
    public static String joinUrl(String host, String service, String path) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        appendPart(sb, service);
        appendPart(sb, path);
        return sb.toString();
    }

    /** Same as {@link #joinUrl(String, String, String)}. */
    public static String buildUrl(String host, String service, String path) {
        return joinUrl(host, service, path);
    }

    private static void appendPart(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        boolean endsWithSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
        boolean startsWithSlash = part.startsWith("/");
        if (endsWithSlash && startsWithSlash) {
            sb.append(part.substring(1));
        } else if (!endsWithSlash && !startsWithSlash && sb.length() > 0) {
            sb.append('/').append(part);
        } else {
            sb.append(part);
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Name of the process this code runs in. */
    public static String getProcessName(Application app) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return app.getPackageName();
    }

    /**
     * A copy of data with the common request params (see {@link NetParamsHelper}) added where data
     * has no value of its own.
     */
    public static JSONObject normalize(JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            Context context = AdCoreConfig.getContext();
            if (context != null) {
                JSONObject common = NetParamsHelper.getCommonParams(context);
                Iterator<String> keys = common.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, common.get(key));
                }
            }
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, data.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
