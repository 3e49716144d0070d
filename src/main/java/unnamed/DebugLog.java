package unnamed;

import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** Debug log of the bidding requests: written only in a debug build. */
public final class DebugLog {
    private static final String SEPARATOR = "----------------------------------------";

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        if (AdCoreConfig.isDebug()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /** A line between two requests in the log. */
    public static void logSeparator(String tag, String title) {
        log(tag, SEPARATOR + title + SEPARATOR);
    }
}
