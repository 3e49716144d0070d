package com.syvetor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

/**
 * APK file checks.
 */
public class ApkUtils {

    /**
     * Whether the file at {@code path} is a whole, readable APK (the package manager can read its
     * package information).
     */
    public static boolean isApkValid(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            return info != null && !TextUtils.isEmpty(info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
