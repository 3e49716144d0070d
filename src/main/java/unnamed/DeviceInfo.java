/*
 * Gathers device and app facts for the rest of the program: debug settings, screen data, SIM and
 * locale country, network type, version and install data, hardware identifiers, last known
 * location and user-agent strings. All methods are static, and most catch failures so that a
 * failing system call yields a default such as false, an empty string, zero or null. Several
 * results are memoized in static fields (large-screen flag, Android ID, IMEI, MAC, first install
 * time, location, user agents), so only the first successful call queries the system. getDeviceId
 * layers several sources: the service found through ServiceLocator, Resolver lookups, and finally
 * the cached Android ID. Setting keys, service names, permissions and labels all come from
 * StringDecoder.decode at each use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Computed once when the class loads, from the running OS level.
     */
    public static final boolean isApi19OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Set as soon as initUserAgent has handed off its task, so repeat calls do nothing even while
     * both user-agent fields are still null.
     */
    private static boolean userAgentRequested = false;
    private static String userAgent = null;
    private static String systemUserAgent = null;
    /**
     * Null means not yet resolved, while an empty string is a resolved answer that getImei returns
     * without asking again.
     */
    private static String imei = null;
    private static String macAddress = null;
    /**
     * Zero means unknown; getFirstInstallTime retries while the value stays zero.
     */
    private static long firstInstallTime = 0;
    /**
     * Kept as a separate flag because false is a valid cached answer for largeScreen.
     */
    private static boolean largeScreenResolved = false;
    private static boolean largeScreen = false;
    /**
     * Shared by getAndroidId and getDeviceId; once it is non-null it is returned without checking
     * the disable switch again.
     */
    private static String androidId = null;
    /**
     * Holds {longitude, latitude}; stays null until some provider has a fix, so failed lookups are
     * retried.
     */
    private static double[] location = null;

    public static boolean isAdbEnabled(Context context) {
        boolean result = false;
        try {
            // Reads an integer secure setting under a decoded key and defaults to 0 when it is
            // absent; any nonzero value counts as enabled, and any error leaves false.
            int adbInt = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result = adbInt != 0 ? true : false;
        } catch (Throwable e) {
        }
        return result;
    }

    public static boolean isDevelopmentEnabled(Context context) {
        boolean result = false;
        try {
            // Same pattern as isAdbEnabled with its own decoded key: nonzero gives true, and a
            // missing setting reads as 0, giving false.
            int devInt = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result = devInt != 0 ? true : false;

        } catch (Throwable e) {
        }
        return result;
    }

    private static boolean isLargeScreen(Context c) {
        // Masks the size bits out of screenLayout. Because the size constants are ordered, LARGE
        // and XLARGE pass and SMALL and NORMAL fail.
        return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSimReady() {
        try {
            return PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            // An error from the utility library yields true, not false.
            return true;
        }
    }

    public static boolean isAppOpAllowed(Context mContext) {
        // Below API 19 no app-op check is made, and the operation is taken as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        int status = 0;
        try {
            // This app's uid and package name identify it to checkOpNoThrow.
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            // checkOpNoThrow reports denial as a mode instead of throwing. Only MODE_ALLOWED gives
            // true, so MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false.
            status = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing package, an absent service or any other failure gives false, the opposite
            // of the pre-KitKat default.
            return false;
        }

        return (status == AppOpsManager.MODE_ALLOWED) ? true : false;
    }

    public static boolean isLargeScreenCached(Context c) {
        // Memoized for the life of the process: later contexts are ignored, so a configuration
        // change after the first call is not seen.
        if (largeScreenResolved) {
            return largeScreen;
        }
        largeScreenResolved = true;
        largeScreen = isLargeScreen(c);
        return largeScreen;
    }

    public static boolean isManufacturerMatch() {

        // A null manufacturer is replaced by a decoded fallback; otherwise surrounding spaces are
        // trimmed before the compare.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = manufacturer.trim();
        }

        // The compare ignores case.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
    }

    /**
     * 判断Wifi是否连接
     *
     * @param context
     * @return false  没有连接,ture 连接成功
     */
    public static boolean isWifiConnected(Context context) {
        // Stays false for a null context, a missing service, no active network or any exception.
        boolean result = false;
        try {
            if (context == null) {
                return result;
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager == null) {
                return result;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return result;
            }
            boolean isConnected = info.isConnected();
            if (isConnected) {
                // Only a connected network of TYPE_WIFI counts; a mobile or other connected
                // network gives false.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取国家
     *
     * @return 国家
     */
    public static String getLocaleRegion(Context context) {


        // The result joins the default locale's language with a country, both lower-cased, through
        // a decoded format pattern.
        String region = null;
        Locale locale = Locale.getDefault();

        try {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // The SIM country is preferred. A null or empty ISO code leaves region
                // unformatted, so the locale fallback below runs.
                region = tm.getSimCountryIso();
                if (region != null && !region.equals("")) {
                    region = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), region.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }

        if (null == region || region.equals("")) {
            // The fallback uses the locale's own country; for example, a locale with language en
            // and country US supplies en and us.
            region = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (null == region) {
            region = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return region;
    }

    /**
     * 获取SIM卡的国家代码，取不到时使用系统区域设置的国家
     *
     * @param context
     * @return 国家
     */
    public static String getSimCountry(Context context) {

        String simCountry = null;

        try {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // Errors or a missing TelephonyManager leave simCountry null.
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable e) {

        }

        // A null or empty SIM code falls back to the default locale's country, lower-cased. That
        // can itself be empty when the locale has no country.
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountry;
    }

    /**
     * process flag
     */
    public static boolean getProcessFlag() {
        // Because this starts from true, the result is true when the process name ends in a
        // character with an odd code, and false otherwise, including for an empty name.
        return DeviceInfo.checkProcessFlag(true);
    }

    /**
     * 根据进程名最后一个字符的奇偶决定是否翻转flag
     */
    public static boolean checkProcessFlag(boolean flag) {

        String processName = "";


        // The process name is taken from the Application that the located service supplies; a null
        // Application gives an empty name.
        Application app = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        if (null == app) {

            processName = "";
        } else {
            processName = AppProcessName.getProcessName(app);
        }


        // An empty name returns false at once, whatever flag was passed in.
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        char lastChar = processName.charAt(processName.length() - 1);


        // Uses the parity of the last character's code. A name ending in '2' (code 50, even) flips
        // flag; one ending in 'e' (code 101, odd) keeps it.
        if (lastChar % 2 != 1) {

            flag = !flag;
        }
        // Logs the character that decided the outcome.
        LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * 获取当前网络的类型，没有活动网络时返回空串
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        // The result is empty only when there is no active network or an exception occurs;
        // otherwise it is one of the decoded labels.
        String netType = "";

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return netType;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped: GPRS and EDGE share one label, the UMTS, CDMA, EVDO
                // and HSPA family plus subtype 17 share another, and LTE has its own.
                int type = info.getSubtype();
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case 17: //TD-SCDMA
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        // Any mobile subtype not listed above, including an unknown one, gets this
                        // label.
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Transports other than Wi-Fi and mobile, such as Ethernet, share one label.
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }
        return netType;
    }

    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup fails; versionName itself can be null if
        // the manifest sets none.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Zero when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getDeviceId(Context context) {

        // Sources are tried in a fixed order and the first non-empty one wins. The order is: the
        // service's mid-info ID; then, only when the service reports debug, the prdId lookups and
        // a Resolver token; then the cached or freshly read Android ID.
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (null != service) {
            String deviceId = service.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        if (null != service && service.isDebug()) {
            String id = DeviceInfo.getDeviceIdByPrdId(context, service.getPrdId());
            if (!TextUtils.isEmpty(id)) {

                return id;
            }
            // Reached only when both the clipboard and provider lookups for the same prdId came
            // back empty.
            id = Resolver.resolveToken(context, service.getPrdId());
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        // A cached Android ID is returned even if the disable switch below would now refuse.
        if (androidId != null) {

            return androidId;
        }

        // With the Android ID disabled and nothing cached, the result is an empty string, not
        // null.
        if (null != service && service.isDisableAndroidId()) {


            return "";
        }

        // getAndroidId also writes the cache itself, and it can return null when context is null.
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {

            androidId = id;
        }
        return id;
    }

    public static String getDeviceIdByPrdId(Context context, String prdId) {

        // Clipboard first, then provider. Each null or empty result moves on to the next source,
        // and if both fail the result is an empty string, never null.
        String s = Resolver.readFromClipboard(context, prdId);
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        s = Resolver.readFromProvider(context, prdId);
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return "";
    }


    public static String getSimOperator3(Context context) {
        // Starts from a decoded default that is kept for a null context or any telephony error.
        String mnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getSimOperator gives the SIM's MCC plus MNC digits, five or six in all; it can
                // be empty when no SIM is present.
                mnc = telephonyManager.getSimOperator();
            } catch (Throwable e) {

            }
        }
        return mnc;
    }

    public static String getAndroidId(Context context) {

        if (androidId != null) {
            return androidId;
        }

        // The disable switch is checked only while nothing is cached; once a value is cached, it
        // is returned regardless.
        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }

        String id = null;
        if (context != null) {
            // Reads the secure setting named by a decoded key and caches it. A null result leaves
            // the cache effectively empty, so a later call reads again; a null context returns
            // null without touching the cache.
            id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = id;
        }
        return id;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getMetrics on the default display can leave out system bars, so the reported height may
        // be smaller than the physical panel.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width, then a decoded separator, then height, for example 1080, the separator, and 2340.
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Uses the same metrics as getScreenSize, keeping only the height.
        int height = dm.heightPixels;
        return height;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * 获取imei，安卓10及以上不再获取
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // Any cached value, even an empty one, ends the call early; only non-empty values are
        // logged.
        if (imei != null) {

            if (!TextUtils.isEmpty(imei)) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            return imei;
        }
        String deviceImei = null;
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // 安卓10及以上不获取imei
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Empty rather than null, so the cache stores it and later calls on Android 10 and
            // above return immediately.
            deviceImei = "";
        } else if (!service.isOnlyPreInit() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getImei exists from API 26; older releases use getDeviceId, which can return a MEID
            // on CDMA phones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceImei = telephonyManager.getImei();
            } else {
                deviceImei = telephonyManager.getDeviceId();
            }
            if (deviceImei == null) {
                imei = "";
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceImei);
            }


        } else {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Stores whatever was found. A null result leaves the cache unset, so the next call tries
        // again, for example after the permission is granted.
        imei = deviceImei;
        return deviceImei;
    }

    /**
     * 获取IMSI，targetSdkVersion为安卓10及以上时不获取
     *
     * @param context
     * @return
     */
    public static String getSubscriberId2(Context context) {
        // Checks the app's targetSdkVersion rather than the device's OS level, unlike getImei.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Without the decoded permission, a decoded default string is returned instead of the
        // subscriber ID.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Can be null, for example when no SIM is present.
            return telephonyManager.getSubscriberId();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static long getFirstInstallTime(Context context) {
        // Only a positive value is served from the cache; a 0 from a failed lookup is stored but
        // retried on the next call.
        if (firstInstallTime > 0) {
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Milliseconds since the epoch at first install; the value does not change when the
            // app is updated.
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        firstInstallTime = time;
        return time;
    }

    /**
     * 获取精度最高的最近已知位置，返回{经度, 纬度}
     *
     * @param context
     * @return
     */
    public static double[] getLocation(Context context) {
        // Only a successful fix is cached, and every null return below leaves the cache empty, so
        // later calls retry.
        if (location != null) {
            return location;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, at least one of two decoded runtime permissions must be granted; if
            // both are missing, the result is null.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        // isLocationEnabled must report at least one of its two providers as enabled, otherwise
        // the result is null even with permissions granted.
        if (isLocationEnabled(context) == false) {
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Location targetLocation = null;
        // Only enabled providers are scanned. The last known fix with the smallest accuracy radius
        // wins, so a 12 m fix beats a 40 m one, and providers without a fix are skipped.
        List<String> providers = locationManager.getProviders(true);
        for (String provider: providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (targetLocation == null || l.getAccuracy() < targetLocation.getAccuracy()) {
                targetLocation = l;
            }
        }
        if(targetLocation != null){
            // The order is longitude first, then latitude.
            DeviceInfo.location  = new double[] { targetLocation.getLongitude(), targetLocation.getLatitude() };
            return DeviceInfo.location;
        }

        return null;
    }

    /**
     * 按系统版本选择获取mac地址的方式
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        if (macAddress != null) {
            return macAddress;
        }
        String address = null;
        // The API level picks the source: below 23, WifiManager; exactly 23, a shell command; 24
        // and above, a named network interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            address = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            address = getMacAddressFromShell();
        } else {
            address = getMacAddressFromInterface();
        }
        // Only non-null results are cached, so an empty string from the interface path is cached
        // too.
        if (address != null) {
            macAddress = address;
        }
        return address;
    }

    /**
     * return wifi mac address using shell command
     * for Android SDK 23
     */
    private static String getMacAddressFromShell() {
        String macSerial = null;
        String str = "";
        try {
            // Runs a decoded command and keeps its first output line, trimmed; a command with no
            // output gives null.
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop ends after the first non-null line or at the end of the stream.
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * By WifiManager
     * for Android SDK < 23
     */
    private static String getWifiMacAddress(Context context) {
        String mac = null;
        WifiInfo wifiInfo = null;
        if (context == null) {
            // A null context gives an empty string, while a missing WifiInfo gives null; only the
            // null result is left uncached by getMacAddress.
            return "";
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            wifiInfo = wm.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wifiInfo) {
            return null;
        }
        mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cased with a fixed English locale so letters convert the same way under any
            // default locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * return wifi mac address by getHardwareAddress
     * for Android SDK > 23
     */
    private static String getMacAddressFromInterface() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            // 没有匹配的接口时nextElement抛出异常，由下方catch返回空串
            do {
                // Walks the interfaces until one whose name matches the decoded name, ignoring
                // case.
                nif = en.nextElement();
                if (nif == null) {
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                return "";
            }

            StringBuilder res1 = new StringBuilder();
            for (Byte b : macBytes) {
                // Each byte is formatted with a decoded pattern and appended; afterwards the final
                // character of the built string is removed.
                res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }

            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            return res1.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }



    /**
     * 获取所有的处理器数
     */
    public static int getProcessorCount() {
        // Counts the processors available to the JVM at this moment; the number can change over
        // time.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getSystemUserAgent() {
        // Null until the Runnable handed off by initUserAgent has run.
        return systemUserAgent;
    }

    public static void initUserAgent(final Context context) {
        // Returns early once a request was made or either value is already known, so the Runnable
        // is handed off at most once.
        if (userAgentRequested) return;
        if (userAgent != null || systemUserAgent != null) return;

        // The Runnable fills systemUserAgent from a decoded system property and userAgent from
        // WebSettings.getDefaultUserAgent; a failure is printed and leaves the fields as they
        // were.
        MainThreadPoster.cancelTask(new Runnable() {
            @Override
            public void run() {

                try {
                    String systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    systemUserAgent(systemUserAgent);
                    userAgent(WebSettings.getDefaultUserAgent(context));


                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Set right after the hand-off, so a Runnable that fails is never requested again.
        userAgentRequested = true;
    }

    private static void systemUserAgent(String g) {
        DeviceInfo.systemUserAgent = g;
    }

    private static void userAgent(String f) {
        DeviceInfo.userAgent = f;
    }

    public static String getUserAgent() {
        // Null until the Runnable handed off by initUserAgent has stored it.
        return DeviceInfo.userAgent;
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkProvider = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsProvider = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // True when either of the two decoded providers is enabled.
        if (networkProvider || gpsProvider) return true;
        return false;
    }

    public static boolean isNetworkConnected(Context context) {

        boolean result = false;
        try {
            if (context == null) {
                return result;
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager == null) {
                return result;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();

            // Any connected active network counts, whatever its type; a null context, a missing
            // service or an error gives false.
            result = info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
