/*
 * Sends event bus log calls to Android logcat, turning java.util.logging levels into Android
 * priorities and tagging each line with the tag given at construction. A static check runs once,
 * when the class loads, and records whether the Android Log class can be found.
 */
package unnamed;

import android.util.Log;

import org.greenrobot.eventbus.Logger;

import java.util.logging.Level;

/** Logger using the Android framework for logging (uses the "android.util.Log" class). */
public class AndroidLogger implements Logger {
    public static boolean isAndroidLogAvailable() {
        return androidLogAvailable;
    }

    /**
     * Set once in the static block; it is false when android.util.Log cannot be loaded, for
     * example on a plain JVM.
     */
    private static final boolean androidLogAvailable;

    static {
        boolean available = false;
        try {
            // Check if the Android Log class is available.
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
        }
        androidLogAvailable = available;
    }

    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Sorts by numeric level value: below 500 (FINER, FINEST, ALL) gives VERBOSE, 500–799 (FINE,
     * CONFIG) DEBUG, 800–899 (INFO) INFO, 900–999 (WARNING) WARN, and 1000 or more (SEVERE) ERROR.
     */
    private int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) {
            return Log.INFO;
        } else if (value < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    @Override
    public void log(Level level, String msg, Throwable ex) {
        // OFF has the largest level value, so it would otherwise be logged as ERROR.
        if (level != Level.OFF) {
            // The stack trace goes after a newline; for a null throwable Log.getStackTraceString
            // returns an empty string.
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(ex));
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }
}
