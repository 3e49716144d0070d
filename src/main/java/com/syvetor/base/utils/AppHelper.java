/*
 * Static helpers that query and act on installed packages, running tasks and processes,
 * notifications and activity launches through the system services of a passed Context. The package
 * lookups catch failures and return a fallback such as null, 0, an empty string or false instead
 * of throwing. The task and process queries let exceptions from the system services reach the
 * caller. No state is kept between calls.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppUtils2;

public class AppHelper {

    /**
     * Returns null for a null context, an empty package name or a package that cannot be resolved;
     * otherwise returns the icon loaded through PackageManager.
     */
    public static Drawable getAppIcon(Context context, String applicationName) {
        if (context == null || TextUtils.isEmpty(applicationName))
            return null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(applicationName, 0);
            return applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packName){
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packName, 0);
            return applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 when the lookup throws, so a real version code of 0 cannot be told apart from a
     * missing package.
     */
    public static int getVersionCode(Context context, String pkgname) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgname, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to an empty string when the lookup throws.
     */
    public static String getVersionName(Context context, String pkgname) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgname, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns whatever AppUtils2.getCurrentProcessName gives; no channel metadata is read here.
     */
    public static String getChannelName(Context context) {
        return AppUtils2.getCurrentProcessName(context);
    }

    /**
     * Scans up to 10 running tasks for the first whose top or base activity belongs to this
     * package and returns that task's top activity class name. If none matches, currentPosition
     * stays 0 and the first task's top activity is returned, which may belong to another app. A
     * null or empty list gives null.
     */
    public static String getTopActivityClass(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(10);
        String pkName = context.getPackageName();
        int currentPosition = 0;
        if (taskList != null && !taskList.isEmpty()) {
            int size = taskList.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo taskInfo = taskList.get(i);
                if (taskInfo.topActivity.getPackageName().equals(pkName) || taskInfo.baseActivity.getPackageName().equals(pkName)) {
                    currentPosition = i;
                    break;
                }
            }
        } else {
            return null;
        }
        return taskList.get(currentPosition).topActivity.getClassName();
    }

    /**
     * True only when the archive at apkPath parses into package info with a non-empty package
     * name; a parse failure or a null result both give false.
     */
    public static Boolean isApkValid(Context context, String apkPath) {
        String packageName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                packageName = pi.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * getPackageInfo throws when the package is absent, which leaves packageInfo null, so the
     * result is false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        if (packageInfo != null) {
            result = true;
        }
        return result;
    }

    /**
     * True when any of up to 50 running tasks has a top activity from this package, whether or not
     * that task is the visible one.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(50);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares against the application's default process name, so only that process at
     * IMPORTANCE_FOREGROUND counts; other processes of the app are ignored.
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> taskList = mActivityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo task : taskList) {
            if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    task.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any failure to resolve or start the launch intent is caught and reported as false.
     */
    public static boolean launchApp(Context context, String packageId) {
        boolean result = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageId);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Moves the first of up to 50 tasks whose top activity belongs to this package to the front,
     * and does nothing if none matches.
     */
    public static void bringToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(50);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * Posts a high-priority, auto-cancelling notification with the app name as tag and a fixed id,
     * so each call replaces the previous one. A background thread then cancels it after 2000 ms.
     * Any exception while building or posting is swallowed.
     */
    public static void  showNotification(@DrawableRes int iconResId,  final Context context, String contentTitle, String contentText) {
        try {
            final NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));


            Notification notification = null;
                notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(iconResId)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true).build();
            final String NOTIFY_TAG = context.getString(R.string.app_name);
            final int NOTIFY_ID = 65670;
            mNotifyMgr.notify(NOTIFY_TAG, NOTIFY_ID, notification);
            // Reports the same manager, tag, id and notification to PushAutoTrackHelper after
            // posting.
            PushAutoTrackHelper.onNotify(mNotifyMgr, NOTIFY_TAG ,NOTIFY_ID, notification);
            int delayTime = 2000;
            // Cancel the notification again after the delay
            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        // An interrupt ends the wait early, but the cancel below still runs.
                        Thread.sleep(delayTime);

                    } catch (InterruptedException e) {

                        e.printStackTrace();

                    }
                    // The cancel has to use the same tag and id as notify, or the notification
                    // stays shown.
                    mNotifyMgr.cancel(context.getString(R.string.app_name), NOTIFY_ID);



                }

            }).start();

        } catch (Exception e){
        }

    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the flag
     * is added to the caller's own intent object. Failures such as no matching activity are caught
     * and return false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
