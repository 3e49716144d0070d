/*
 * Builds a multi-line text for the app read through Utils.getApp(): package name, version name and
 * code, device manufacturer and model, and Android release and API level.
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * Debug information about the app and the device, as shown in the debug panel.
 */
public final class DebugInfoUtils {

    private DebugInfoUtils() {
    }

    public static String getDebugInfo() {
        StringBuilder sb = new StringBuilder();
        Context context = Utils.getApp();
        sb.append("package: ").append(context.getPackageName());
        try {
            // If the package lookup fails, the version line reads "unknown" and the device lines
            // are still added.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append('\n').append("version: ").append(info.versionName)
                    .append(" (").append(info.versionCode).append(')');
        } catch (PackageManager.NameNotFoundException e) {
            sb.append('\n').append("version: unknown");
        }
        // Each line after the first is led by '\n', so the text has no trailing line break.
        sb.append('\n').append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL);
        sb.append('\n').append("android: ").append(Build.VERSION.RELEASE)
                .append(" (api ").append(Build.VERSION.SDK_INT).append(')');
        return sb.toString();
    }
}
