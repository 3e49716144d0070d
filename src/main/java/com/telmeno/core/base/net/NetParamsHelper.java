/*
 * Gathers the package name, app version, Android id and the device's model, brand and OS level
 * into a fresh JSON object on each call. AppProcessName.normalize lays each request's own data
 * over it.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app params the core SDK sends with its requests.
 */
public class NetParamsHelper {

    private NetParamsHelper() {
    }

    public static JSONObject getCommonParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("versionName", info.versionName);
                params.put("versionCode", info.versionCode);
            } catch (Exception e) {
                params.put("versionCode", 0);
            }
            params.put("androidId", AppProcessName.getAndroidId(context));
            params.put("model", Build.MODEL);
            params.put("brand", Build.BRAND);
            params.put("sdkInt", Build.VERSION.SDK_INT);
            params.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
