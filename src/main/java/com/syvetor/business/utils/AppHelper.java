/*
 * Static helpers for app-level chores: creating and persisting a local id, reading device
 * identifiers, listing non-system installed apps, starting an APK install, checking whether
 * particular packages are installed, and showing permission and settings dialogs. Most methods
 * reach the Application through getApplication, which asks ServiceRouter's build config for it, so
 * callers need not pass a Context. Every fixed-package check funnels into isPackageAvailable,
 * which in debug builds may answer from stored switches before asking the system. The settings
 * dialog ends in openAppSettings when its positive button is pressed.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugFlags;
import unnamed.ServiceRouter;

public class AppHelper {
    /**
     * Private constructor blocks instantiation; every member is static.
     */
    private AppHelper() {
    }

    /**
     * Builds an id from the current millisecond clock followed by five random decimal digits, so a
     * 13-digit clock value gives an 18-character id. Two calls in the same millisecond share the
     * prefix and differ only through the 100000 possible suffixes.
     */
    private static String generateUniqueId() {
        StringBuilder sb = new StringBuilder();

        // 获取当前时间戳并拼接
        sb.append(String.valueOf(System.currentTimeMillis()));

        // 用随机数拼接
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }

        return sb.toString();
    }

    public static Application getApplication() {
        // Looked up through ServiceRouter on every call; nothing is cached in this class.
        return ServiceRouter.getInstance().getAppBuildConfig().getApplicationContext();
    }

    // 获取用户安装的App包名和App名称
    public static Map<String, String> getInstalledAppLabels(final Context context) {
        Map<String, String> packageAndLabel = new HashMap<>();
        // A null context yields an empty map rather than null.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> pkgInfoList = pm.getInstalledPackages(0);

            for (int i = 0; i < pkgInfoList.size(); i++) {
                // Only packages without FLAG_SYSTEM are kept: the mask yields 0 for them, so the
                // <= 0 test passes only for non-system apps.
                PackageInfo pInfo = pkgInfoList.get(i);

                //过滤系统App
                if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = pInfo.packageName;
                    CharSequence appLabel = pm.getApplicationLabel(pkgInfoList.get(i).applicationInfo);
                    // Apps whose label equals their package name are skipped, so the map holds
                    // package names as keys and only distinct display labels as values.
                    if (appLabel.equals(packageName)) {
                        continue;
                    }
                    packageAndLabel.put(packageName, String.valueOf(appLabel));
                }
            }
            return packageAndLabel;
        }
        return packageAndLabel;
    }

    /**
     * Returns the id stored under a fixed preference key, making one with generateUniqueId when
     * the stored value is null or empty. A new value is put under the same key and handed to
     * commitAsync, and the caller gets the same id whether it was read or just created.
     */
    public static String getOrCreateId() {
        PrefsHelper prefs = PrefsHelper.getConfigPreferences(getApplication());
        String id = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(id)) {
            id = generateUniqueId();
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            prefs.commitAsync();
        }
        return id;
    }

    /**
     * Returns a two-slot array: index 0 from DeviceConfig.getDeviceId, index 1 from
     * DeviceConfig.getMac. A null context or any exception leaves the unfilled slots null; if only
     * getMac throws, the device id is still returned.
     */
    public static String[] getDeviceIdentifiers(Context context) {
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceId(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static void installApk(String apkPath, Context context) {
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK lets the install start from a non-Activity context such as the
        // Application.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        // FileUriUtils.setFileIntentData attaches the APK file to the intent before it is launched
        // through the base module's startActivitySafely.
        FileUriUtils.setFileIntentData(context, installIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        com.syvetor.base.utils.AppHelper.startActivitySafely(context, installIntent);
    }

    /**
     * Each fixed-package wrapper like this one checks a single package name through
     * isPackageAvailable using the application context.
     */
    public static boolean isDefaultAppInstalled() {
        return isPackageAvailable(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * In debug builds, four specific package names each map to a property read from
     * StorageConfigStore; a value equal to the first switch string forces true, one equal to the
     * second forces false. Release builds, other packages and any other stored value fall through
     * to the base module's isPackageInstalled.
     */
    public static boolean isPackageAvailable(Context context, String packageName) {
        if (DebugFlags.isDebug()) {
            String mockVal;
            // 调试模式下可按设置的开关判断三方应用是否安装
            if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mockVal = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mockVal = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mockVal = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mockVal = StorageConfigStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                mockVal = "";
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mockVal)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mockVal)) {
                return false;
            }
        }
        return com.syvetor.base.utils.AppHelper.isPackageInstalled(context, packageName);
    }

    public static boolean isPrimaryAppInstalled() {
        return isPackageAvailable(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondaryAppInstalled() {
        return isPackageAvailable(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageAvailable(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows a rationale dialog on the given activity; the positive button passes true to
     * shouldRequest.again and the negative passes false. In each handler the Sensors Data click
     * tracking runs after the callback.
     */
    public static void showPermissionRationale(final Activity activity, String content, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(content)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a fixed prefix followed by this app's package name.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The intent starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required;
        // Android rejects startActivity from a non-Activity context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showDialog(final Context context, String message) {
        // Same dialog as showDialogWithExit, but the host activity is never finished.
        showDialogWithExit(context, message, false);
    }

    /**
     * Both buttons dismiss the dialog and, when exit is true, finish the activity resolved from
     * context, skipping that step if none is found; only the positive button then opens the app
     * settings screen.
     */
    public static void showDialogWithExit(final Context context, String message, final boolean exit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (exit) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (exit) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Runs after the activity may have been finished; openAppSettings uses the
                // application context, so it does not depend on that activity.
                AppHelper.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so a back press or outside touch cannot close it and the user must pick
        // a button.
        builder.setCancelable(false);
        builder.show();
    }
}
