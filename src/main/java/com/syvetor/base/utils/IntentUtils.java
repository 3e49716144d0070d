/*
 * Wraps Android activity launches so that failures come back as false instead of as exceptions.
 * openUrl, openMarketForPackage and openAppStore build intents from decoded action and URI
 * strings, and each of them launches through startActivitySafe. openAppStore falls back to
 * openMarketForPackage when its first launch fails. launchApp and startActivityForResultSafe catch
 * their own exceptions in the same way.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

/**
 * 跳转工具类
 */

public class IntentUtils {
    public static void runVendorInitA() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // Any exception from the lookup or the launch, for instance for a package that is not
            // installed, ends in the catch and returns false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openAppStore(Context context) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
        // The market fallback is tried only when the first intent could not be started.
        if (!startActivitySafe(context, intent)) {
            openMarketForPackage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runVendorInitB() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as an
            // Application, which Android rejects without this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafe(context, intent);
        }
        return false;
    }

    public static boolean openMarketForPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // The URI is a decoded prefix with the package name appended.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafe(context, intent);
    }

    public static void openWebPage(String link, String name, boolean isTop, boolean isShare, boolean isBrowser, boolean isPost, boolean isUa) {
        String executeFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(executeFormat, URLEncoder.encode(link, StringDecoder.decode(new byte[]{}, new byte[]{})), name, isTop, isShare, isBrowser, isPost, isUa);
        } catch (Exception e) {
        }

    }

    /**
     * Exceptions such as ActivityNotFoundException are caught and turned into false.
     */
    public static boolean startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when no activity can take the intent or the launch throws.
     */
    public static boolean startActivitySafe(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
