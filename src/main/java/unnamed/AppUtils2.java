/*
 * Static helpers wrap PackageManager and Intent calls to start activities, query installed
 * packages and their icons, labels and versions, build APK install intents and find the current
 * process name. Many methods catch platform exceptions and return a fallback value of false, null,
 * 0 or an empty string instead of throwing. A few let a null Context or a failed start reach the
 * caller. Composite helpers reuse the simple ones: installApk builds its intent with
 * createInstallIntent and starts it through startActivitySafely, and the market helpers try one
 * URI and then a second. The only shared state is a static cache of the first-install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Every method prints its elapsed time when it exceeds 1700818667291 ms.
public class AppUtils2 {
    /**
     * Cached result of getAppInstallTime, where 0 means not loaded yet. A failed lookup leaves it
     * at 0, so the next call queries the PackageManager again. It is static and unsynchronized, so
     * two threads calling at once may both query and both write the same value.
     */
    private static long firstInstallTime = 0;

    /**
     * Returns true only when startActivity returned without throwing, which does not show that the
     * activity ever appeared. Any Exception, such as no activity matching the intent, is printed
     * and turned into false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long start = System.currentTimeMillis();
        boolean started = false;

        try {
            context.startActivity(intent);
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Builds an install intent with a decoded action. Data and type are set only when context is
     * non-null and file is an existing regular file; otherwise the caller gets an intent with no
     * data. With a null context the file is never touched, because the && stops early.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content URI this app
        // owns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decoded suffix and must match a
                // FileProvider declared in the manifest. Otherwise getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                uri = FileProvider.getUriForFile(context, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Returns null for a null context, and otherwise a list, possibly empty, of package names
     * whose ApplicationInfo lacks bit 1.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so preinstalled apps are left out, including
            // system apps that were later updated. Example: flags 0x1 gives 1 and is skipped,
            // while flags 0x2 gives 0 and is kept.
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * Returns null only when either argument is null, since loadIcon supplies a default icon when
     * the app declares none. Nothing is caught here.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();
        Drawable icon = null;
        if (context != null && applicationInfo != null) {
            icon = applicationInfo.loadIcon(context.getPackageManager());
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * The package is looked up first, so an unknown name throws NameNotFoundException, which is
     * printed and gives null. An OutOfMemoryError while loading the icon is swallowed and also
     * gives null.
     */
    public static Drawable getPackageIcon(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        Drawable icon = null;
        if (context != null && pkgName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
                icon = info.loadIcon(packageManager);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * The returned icon resource id is only meaningful against the other package's own Resources,
     * not this app's. The result is 0 when the app declares no icon, when the lookup fails or when
     * an argument is null.
     */
    public static int getPackageIconRes(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        int iconRes = 0;
        if (context != null && pkgName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
                iconRes = info.icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    /**
     * Returns an empty string for a null argument. Otherwise loadLabel falls back to the package
     * name when no label is set.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();
        String result = "";

        if (context != null && applicationInfo != null) {
            CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
            if (label != null) {
                result = label.toString();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null context and an unknown package both throw inside the try and end up as an empty
     * string, so callers cannot tell a failure from an empty label.
     */
    public static String getPackageLabel(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        String label = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
            label = packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Returns 0 on any failure, including a null context or an unknown package, so 0 doubles as
     * the not-found value.
     */
    public static int getVersionCode(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            versionCode = packageManager.getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Failures give an empty string, but an installed package with no versionName in its manifest
     * gives null, so callers must handle both.
     */
    public static String getVersionName(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        String versionName;

        try {
            PackageManager packageManager = context.getPackageManager();
            versionName = packageManager.getPackageInfo(pkgName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * getActivityIcon throws NameNotFoundException when the component does not exist; that
     * exception and any OutOfMemoryError give null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long start = System.currentTimeMillis();
        Drawable icon = null;
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                icon = packageManager.getActivityIcon(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Tries three sources in order and returns the first usable name: Application.getProcessName
     * on API 28 and above, then the first line of a per-process file whose path is built from two
     * decoded parts around the pid, then the ActivityManager's running-process list. Reflection is
     * used only when that list is null. If the list is non-null but holds no entry for this pid,
     * the method returns null without trying reflection.
     */
    public static String getCurrentProcessName(Context context) {
        long start = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // file read. An empty result on newer devices also falls through to it.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // A null first line makes trim throw, and the catch below then falls through to the
            // next source, as it does for a missing or unreadable file. An empty or all-whitespace
            // line falls through as well.
            String line = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(line)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // From here a null context throws, since this step, unlike the ones above, uses the
        // context.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    String processName = info.processName;
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1700818667291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String processName = getProcessNameByReflection();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Loads a class by a decoded name through the class loader of Application, without
     * initializing it, and calls a decoded no-argument method on it. Because invoke gets null, the
     * method must be static. Any Throwable gives null, whether from a missing class or method or
     * from the call itself, and so does a non-String return.
     */
    public static String getProcessNameByReflection() {
        long start = System.currentTimeMillis();
        String processName = null;

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object ret = method.invoke(null);
            if (ret instanceof String) {
                processName = (String) ret;
            }
        } catch (Throwable e) {
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Returns null for a null argument, and also when the package is missing or has no launcher
     * entry, since getLaunchIntentForPackage returns null then.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        long start = System.currentTimeMillis();
        Intent intent = null;
        if (pkgName != null && context != null) {
            PackageManager manager = context.getPackageManager();
            intent = manager.getLaunchIntentForPackage(pkgName);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Returns the external storage directory path only when the storage state matches a decoded
     * value, ignoring case; any other state gives null.
     */
    public static String getExternalStoragePath() {
        long start = System.currentTimeMillis();
        String result = null;

        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();
            result = path.toString();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The first successful call stores the package's firstInstallTime in the static field, and
     * later calls return it without touching the PackageManager. A null context throws before the
     * try, because getPackageManager is called outside it.
     */
    public static long getAppInstallTime(Context context) {
        long start = System.currentTimeMillis();
        long cached = firstInstallTime;
        if (cached != 0L) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // Both timestamps are logged, but only the first-install time is kept; lastUpdateTime
            // is read for the log alone.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reading the field again gives 0 when the lookup above failed and the cache was still
        // empty.
        long result = firstInstallTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns false for a null url, and true only when startActivity did not throw. A URL that no
     * installed app handles raises an exception, which is printed and becomes false.
     */
    public static boolean openUrl(Context context, String url) {
        long start = System.currentTimeMillis();
        boolean opened = false;
        if (url == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return opened;
    }

    /**
     * If the decoded permission is granted, starts an activity for a decoded action. If not, asks
     * for the permission only when the context is an Activity, so from any other context a missing
     * grant does nothing. The startActivity call is not guarded and throws if no activity handles
     * the action.
     */
    public static void requestPermission(Context context) {
        long start = System.currentTimeMillis();
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 1001 is the request code handed back to the activity's onRequestPermissionsResult,
            // where the caller must match it.
            ActivityCompat.requestPermissions(activity, new String[]{}, 1001);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a URI from a decoded prefix plus the given package name and starts it only if some
     * activity resolves it; otherwise it swaps in a second decoded prefix and tries once more. If
     * neither resolves, nothing starts and no error is reported. Example: for package "a.b" the
     * first try uses the first prefix followed by "a.b".
     */
    public static void openMarketByPackage(Context context, String str) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null from resolveActivity means no installed activity accepts this intent, so the
        // start is skipped instead of being left to fail.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + str));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the intent with createInstallIntent and starts it from the application context, which
     * works because of the NEW_TASK flag set there. A null context gets past the first call but
     * throws at getApplicationContext. A missing file still starts the intent, only without data.
     */
    public static boolean installApk(Context context, File file) {
        long start = System.currentTimeMillis();
        Intent intent = createInstallIntent(context, file);
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Same two-step lookup as openMarketByPackage, using this app's own package name instead of an
     * argument.
     */
    public static void openOwnAppMarket(Context context) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity for a decoded action with no guard, so an unhandled action throws to the
     * caller. startActionSafely follows the same steps but starts through startActivitySafely,
     * which catches.
     */
    public static void launchAction(Context context) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Errors from the start are caught and printed inside startActivitySafely, and its result is
     * dropped, so the caller learns nothing about success.
     */
    public static void startActionSafely(Context context) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An intent with an explicit component resolves only to that component, so a non-empty query
     * result means the activity exists and this app can see it. Null arguments or a failed query
     * give false.
     */
    public static boolean isComponentAvailable(Context context, ComponentName componentName) {
        long start = System.currentTimeMillis();
        boolean available = false;
        if (context != null && componentName != null) {
            List<ResolveInfo> info = null;

            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                info = packageManager.queryIntentActivities(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            available = info != null && !info.isEmpty();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package; that and any other
     * exception are swallowed and read as not installed.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long start = System.currentTimeMillis();
        boolean installed = false;
        if (context != null && pkgName != null) {
            PackageInfo info = null;

            try {
                PackageManager packageManager = context.getPackageManager();
                info = packageManager.getPackageInfo(pkgName, 0);
            } catch (Exception e) {
            }

            installed = info != null;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installed;
    }

    /**
     * Asks whether any installed activity handles a decoded action with a decoded URI, without
     * starting anything. A null context throws.
     */
    public static boolean canHandleUri(Context context) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean ret = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * An unknown package, a package with no launcher entry and any failure to start all land in
     * the catch and return false. True means startActivity returned normally.
     */
    public static boolean launchPackage(Context context, String pkg) {
        long start = System.currentTimeMillis();
        boolean launched = false;

        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkg));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launched;
    }
}
