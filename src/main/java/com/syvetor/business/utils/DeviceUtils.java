/*
 * Static helpers that read device, display, network, SIM, locale and time-zone facts from Android
 * system services and return them as strings or ints, plus clipboard access, status-bar sizing and
 * a runtime permission request. Each method fetches its own service from the Context it is given,
 * and the service, resource, permission, property and format names all come from
 * StringDecoder.decode at runtime. Three static fields memoize results across calls for the life
 * of the process: the Android ID, the device ID and the status-bar height. applyStatusBarHeight
 * takes its value from getStatusBarHeight, and the vendor checks come from DeviceHelper.
 */
package com.syvetor.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

    /**
     * getDeviceType returns only TYPE_1, TYPE_2 or TYPE_3; nothing in this class produces the
     * higher codes.
     */
    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;


    /**
     * There is no try block here, unlike getClipboardText, so a null context or a failed service
     * cast reaches the caller as an exception.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cmb.setText(text);
    }

    /**
     * Returns null both when the lookup or read throws and when the clipboard holds no text, so
     * callers must handle null.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence paste = null;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            paste = cm.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paste;
    }

    /**
     * Loads a class and a two-String method by decoded names and invokes it with the Class object
     * as receiver; any failure in lookup or invocation is swallowed and defaultValue comes back
     * unchanged.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) get.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Honor is tested before Oppo, so a device that passes both DeviceHelper checks is reported as
     * TYPE_2; every other device, including the other vendors in isKnownVendorDevice, gets TYPE_1.
     */
    public static int getDeviceType() {
        if (DeviceHelper.isHonor()) {
            return TYPE_2;
        } else if (DeviceHelper.isOppo()) {
            return TYPE_3;
        } else {
            return TYPE_1;
        }
    }

    /**
     * cachedAndroidId starts as the empty string, and TextUtils.isEmpty treats that and a stored
     * null alike, so an empty or null result is looked up again on the next call. A null context
     * skips the lookup and returns null without touching the cache.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * 手机屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        // Display.getWidth is deprecated, hence the suppression annotation above; a null context
        // throws here.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wm.getDefaultDisplay().getWidth();
    }

    public static String getScreenResolution(Context context) {
        // getMetrics fills this object in place; the result joins width and height with a decoded
        // separator, e.g. 1080 and 2340 give 1080, the separator, then 2340.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int winWidth = dm.widthPixels; // 手机屏幕宽度
        int winHeight = dm.heightPixels; // 手机屏幕高度
        return winWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + winHeight;
    }

    /**
     * Cache for getImei; null means not yet read, and it stays null when the permission check
     * fails, so the lookup is repeated on later calls.
     */
    private static String cachedDeviceId = null;

    /**
     * @return IMEI устройства (для SDK < 29)
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // On API 29 (Android 10) and later, or once AppConfigManager reports that an ad has been
        // shown, the empty string is returned before the cache or TelephonyManager is consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppConfigManager.getInstance().hasShownAd()) {
            return "";
        }

        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The device ID is read only when the service exists and the decoded permission is
        // granted; otherwise the cache keeps its value, and the method can return null.
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            cachedDeviceId = telephonyManager.getDeviceId();
        }

        return cachedDeviceId;
    }

    /**
     * Maps the active connection to one of five decoded labels: one for Wi-Fi, three for the
     * mobile subtype groups and one for any other connection type. No active network, or any
     * exception, yields the empty string.
     */
    public static String getNetworkType(Context pContext) {
        String networkType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) pContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return networkType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                // The first case group holds 2G-era radio subtypes and the second holds 3G-era
                // ones; LTE, newer and unknown subtypes all fall to default.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Reached for active connections that are neither Wi-Fi nor mobile, such as
                // Ethernet.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }


    /**
     * Returns the SIM's ISO country code in lower case. A missing service, an empty SIM value or
     * any Throwable falls back to the default Locale's country, also lower-cased, which can itself
     * be empty.
     */
    public static String getSimCountryCode(Context pContext) {
        String simCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso().toLowerCase();
            }

        } catch (Throwable pE) {
        }
        if (simCountry == null || simCountry.equals("")) {
            return Locale.getDefault().getCountry().toLowerCase();
        } else {
            return simCountry;
        }
    }

    /**
     * Reads a resource ID from a field of a class loaded and instantiated by decoded name, then
     * turns it into pixels with getDimensionPixelSize and caches the result. On failure the cache
     * stays -1 and Math.max returns 0, so a later call tries again.
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Parsing the field's string form accepts any field whose toString is an integer
            // literal.
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.max(cachedStatusBarHeight, 0);
    }

    /**
     * -1 marks "not computed"; any computed value of 0 or more is returned directly on later
     * calls.
     */
    private static int cachedStatusBarHeight = -1;

    private static String cachedAndroidId = "";

    /**
     * Passing false for daylight returns the short standard-time name even while daylight saving
     * is in effect.
     */
    public static String getTimeZoneName() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * A region ID such as Europe/Paris, not a display name like getTimeZoneName's.
     */
    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    /**
     * Uses the application context for the lookup. Only NoSuchFieldError is caught, so other
     * exceptions reach the caller. Returns false for a null context, a null manager, no active
     * network or one that is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != manager) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    return null != info && info.isConnected();
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True when any of the seven DeviceHelper vendor checks passes; evaluation stops at the first
     * match.
     */
    public static boolean isKnownVendorDevice() {
        return DeviceHelper.isXiaomi() || DeviceHelper.isMeizu() || DeviceHelper.isHuawei() || DeviceHelper.isOppo() || DeviceHelper.isVivo() || DeviceHelper.isSamsung() || DeviceHelper.isHonor();
    }

    /**
     * Same null and connection checks as isNetworkAvailable, and the active type must also be
     * Wi-Fi; here any Exception is caught and gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != mConnectivityManager) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    return null != mNetworkInfo && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取手机网络运营商代码
     */
    public static String getSimOperator2(Context context) {
        // The decoded default is returned for a null context, and also when the service is missing
        // or getSimOperator throws; otherwise whatever getSimOperator returns replaces it.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            return simOperator;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            simOperator = telephonyManager.getSimOperator();
        } catch (Throwable e) {
        }
        return simOperator;
    }


    public static int getNavBarHeight(Context context) {
        int resourceId = 0;
        // This first getIdentifier call only checks that a resource exists; if it finds nothing
        // (0) the method returns 0, and otherwise a second lookup by decoded names supplies the
        // dimension read in pixels.
        int rid = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Runtime permissions start at API 23, so older devices and a null activity do nothing. When
     * the decoded permission is not yet granted, it is requested with request code 0, and the
     * answer arrives in the activity's onRequestPermissionsResult.
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
                }
            }
        }

    }

    /**
     * Formats the default locale's language with the SIM country, both lower-cased, through a
     * decoded format string; if the SIM country is unavailable, empty or throws, the locale's own
     * country is used instead.
     */
    public static String getLocaleTag(Context context) {
        String result = null;
        Locale locale = Locale.getDefault();

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                result = telephonyManager.getSimCountryIso();
                // An empty SIM value leaves result as the empty string, which the fallback below
                // treats the same as null.
                if (result != null && !result.equals("")) {
                    result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), result.toLowerCase());
                }
            }
        } catch (Throwable pE) {
        }

        if (result == null || result.equals("")) {
            result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (result == null) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return result;
    }

    /**
     * On API 19 and later, sets the view's layout height to getStatusBarHeight, which is 0 if that
     * lookup failed. A view with no layout params yet is left unchanged.
     */
    public static void applyStatusBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams para2 = view.getLayoutParams();
            int height = DeviceUtils.getStatusBarHeight(context);
            if (para2 != null) {
                para2.height = height;
                view.setLayoutParams(para2);
            }
        }
    }
}
