/*
 * Thin logging helpers that forward a tag and message to android.util.Log at error, info or warn
 * level, but only while AdCoreConfig.isDebug() returns true; otherwise the message is discarded.
 * Each method then does the same clock-reading step, printing only if the two readings differ by
 * more than a fixed threshold.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class LogUtil2 {
    public static void error(String key, String msg) {
        long ts = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.e(key, msg);
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666590L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String key, String msg) {
        long ts = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(key, msg);
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666590L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String key, String msg) {
        long ts = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.w(key, msg);
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666590L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
