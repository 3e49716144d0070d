/*
 * Static helpers read network, app package, SIM, screen and locale details from an Android
 * Context, and several of them return a fallback value instead of throwing. Most methods look up a
 * system service by a name obtained from StringDecoder.decode and query it once per call. Two
 * pieces of static state are shared. The user-agent string is filled once by setUserAgent and read
 * by getUserAgent. The tablet flag is computed by the first isTablet call and then cached.
 * getMacAddress relies on getLocalInetAddress to pick the interface whose hardware address it
 * formats.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {
    /**
     * Evaluated once at class initialization: true when the running API level is 19 or higher.
     */
    public static final boolean isKitKatOrLater = (Build.VERSION.SDK_INT >= 19);

    /**
     * Maps the active connection to a label: empty when there is no active network, one label for
     * Wi-Fi, one of four labels for mobile chosen by subtype group, and another for any other
     * type; on an exception the stack trace is printed and the label set so far (initially empty)
     * is returned.
     */
    public static String getNetworkType(Context context) {
        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the result is the empty string rather than one of the decoded
            // labels.
            if (netInfo == null) {
                return "";
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes are grouped as the case comments name them: for example subtype 8 falls
                // through to the second group's label, 13 has a label of its own, and an unlisted
                // value such as 20 takes the default label.
                switch (netInfo.getSubtype()) {
                    case 1: // TelephonyManager.NETWORK_TYPE_GPRS
                    case 2: // TelephonyManager.NETWORK_TYPE_EDGE
                    case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                    case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
                    case 11: // TelephonyManager.NETWORK_TYPE_IDEN
                        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3: // TelephonyManager.NETWORK_TYPE_UMTS
                    case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                    case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
                    case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
                    case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
                    case 10: // TelephonyManager.NETWORK_TYPE_HSPA
                    case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
                    case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
                    case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
                        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13: // TelephonyManager.NETWORK_TYPE_LTE
                        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * Reads versionName for this app's own package; any failure is printed and yields "", while a
     * package with no version name yields whatever PackageInfo holds.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails, so 0 also stands for an unreadable version.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns null for a null context; otherwise it returns whatever the secure-settings lookup
     * gives for the decoded key.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    /**
     * Returns the SIM operator code, or a default value when it cannot be read.
     */
    public static String getSimOperator4(Context context) {
        // The decoded default survives only when context is null or any Throwable is caught; a
        // successful getSimOperator call replaces it with the returned value.
        String simOperator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telManager = (TelephonyManager) context
                        .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = telManager.getSimOperator();
            } catch (Throwable tr) {

            }
        }
        return simOperator;
    }

    /**
     * Fills a fresh DisplayMetrics from the default display and joins width and height with a
     * decoded separator, width first; for example 1080 and 2340 give "1080", the separator, then
     * "2340". Exceptions from the service lookup reach the caller.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * Has no null check and no catch, so a missing service or a SecurityException from getDeviceId
     * propagates to the caller.
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tm.getDeviceId();
    }

    /**
     * Walks every interface and each of its addresses, keeping the first non-loopback address
     * whose host string does not contain the decoded marker; returns null when none qualifies or
     * when a SocketException is caught.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                // 是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();
                // 得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                // 得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    // Each rejected candidate resets ip to null, so after the inner loop a
                    // non-null ip means a match was found.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }

                // Stopping at the first match matters, because the next interface's inner loop
                // would otherwise reset ip to null if it found nothing.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Formats the hardware address of the interface owning getLocalInetAddress's result as
     * upper-case, colon-separated hex; for example the bytes 0x0A, 0x1B give "0A:1B". Any failure,
     * such as no local address or no hardware address, is swallowed and yields null.
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] mac = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Masking with 0xFF turns a negative byte such as -1 into "ff" instead of the
                // sign-extended "ffffffff".
                String s = Integer.toHexString(mac[i] & 0xFF);
                // Here 0 + s is string concatenation, so a single digit such as "a" becomes "0a"
                // and every octet stays two characters wide.
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            macSerial = sb.toString();
            macSerial = macSerial.toUpperCase();
        } catch (Exception ex) {

        }
        return macSerial;
    }

    /**
     * Returns "" for a null context; otherwise it returns the line-1 number exactly as the
     * telephony service reports it, with no catch around the call.
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tm.getLine1Number();
        } else {
            return "";
        }
    }

    /**
     * Reads the width from the resources' display metrics, not from the WindowManager display used
     * by getScreenResolution.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    /**
     * Process-wide user agent shared by getUserAgent and setUserAgent.
     */
    private static String userAgent;

    /**
     * The result depends only on the cached field: it is "" until setUserAgent has stored a
     * non-empty value.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }

        return userAgent;
    }

    /**
     * Write-once: only the first non-empty value is kept and later calls are ignored, while
     * passing null or "" leaves the field empty so that a later call can still set it.
     */
    public static void setUserAgent(String ua) {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ua;
        }
    }

    /**
     * True only for an active network that reports itself connected; only NoSuchFieldError is
     * caught here, so other exceptions reach the caller.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null) {
                        return info.isConnected();
                    }
                }
            } catch (NoSuchFieldError nsfe) {
                nsfe.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Cache for isTablet: tabletChecked records that tablet already holds a computed value.
     */
    private static boolean tabletChecked = false;
    private static boolean tablet;

    private static boolean checkLargeScreenLayout(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Compares the screen-layout size bits with LARGE, so both large and extra-large layouts
        // count as tablets.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Only the first call's context is used; its result is returned for the rest of the process
     * lifetime.
     */
    public static boolean isTablet(Context context) {
        if (!tabletChecked) {
            tabletChecked = true;
            tablet = checkLargeScreenLayout(context);
        }
        return tablet;
    }

    /**
     * True only when the active network is connected and of Wi-Fi type; exceptions are printed and
     * give false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return (info.getType() == ConnectivityManager.TYPE_WIFI);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Fills the decoded format with the lower-cased default language plus a country code. The
     * country comes from the SIM's ISO code when that code is non-empty, otherwise from the
     * default Locale. A Throwable from telephony access leaves str null, which triggers the Locale
     * fallback.
     */
    public static String getLocaleString(Context context) {
        Locale mLocale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                str = tm.getSimCountryIso();
                if (str != null && !str.equals("")) {
                    str = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            , mLocale.getLanguage().toLowerCase(), str.toLowerCase());
                }
            }
        } catch (Throwable tr) { /* no accces to states, use default locale */ }
        if (str == null || str.equals("")) {
            str = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    , mLocale.getLanguage().toLowerCase(), mLocale.getCountry().toLowerCase());
        }
        return (str == null) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : str;
    }

    /**
     * Returns the SIM country ISO code unchanged, or the lower-cased default-locale country when
     * that code is null, empty or unreadable.
     */
    public static String getSimCountryCode(Context context) {
        String str = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                str = tm.getSimCountryIso();
            }
        } catch (Throwable tr) { /* no accces to states, use default locale */ }
        if (str == null || str.equals("")) {
            str = java.util.Locale.getDefault().getCountry().toLowerCase();
        }
        return str;
    }

}
