/*
 * Resolves the app's channel string and caches it in a static field. It first asks ChannelUtils,
 * and if that gives an empty value it scans the installed APK's zip entries for a name with a
 * given prefix. That name is split, and its second part is kept only if it parses as an int. A
 * non-empty channel returns at once on later calls, and the stored entry name lets them skip the
 * scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Public and mutable; a null or empty value makes the next getChannel call resolve it again
     * through ChannelUtils.
     */
    public static String channel;
    /**
     * Null means the APK has not been scanned; after a scan it holds the last matching entry name
     * or an empty string.
     */
    private static String channelEntry;
    private static final String constantKey = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});

    public static String getChannel(Context context) {
        long ts_ = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelUtils.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                if (channelEntry == null) {
                    scanApkEntries(context);
                }
                // String.split treats the separator as a regular expression, and only the part
                // after the first separator is used. Example: a name that splits into "a", "12",
                // "b" yields "12".
                String[] arr = channelEntry.split(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                channel = "";
                if (arr.length >= 2) {
                    channel = arr[1];
                }
                try {
                    // Non-numeric results are dropped, so the channel ends up either as a string
                    // Integer.parseInt accepts or as empty.
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }
            return channel;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666918L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static synchronized void scanApkEntries(Context context) {
        long ts_ = System.currentTimeMillis();
        try {
            String path = context.getApplicationInfo().sourceDir;
            String prefix = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            ZipFile zip = null;
            try {
                zip = new ZipFile(path);
                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    // There is no break, so when several entries match, the last one in zip order
                    // wins.
                    if (name.startsWith(prefix)) {
                        channelEntry = name;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Marks the scan as done even when opening the APK failed, so the split in
                // getChannel never sees null.
                if (channelEntry == null) {
                    channelEntry = "";
                }
            }
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666918L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
