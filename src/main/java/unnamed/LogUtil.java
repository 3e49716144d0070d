/*
 * Wraps android.util.Log with a global on/off switch, per-tag filtering, and optional appending of
 * error and info lines to a log file. Each logging method first asks shouldLog. That is true only
 * after setEnabled(true) and only when LogTagFilter does not disable the tag. The method then
 * normalises the tag through prefixTag and drops a null message. Debug, debugLong, info and
 * verbose split messages longer than MAX_CHUNK_LENGTH across several Log calls; warn, error and
 * debugWithThrowable send each message in one call. The error, info and banner helpers delegate to
 * these methods.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.StorageConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtils;

/**
 * 输出打印工具类
 */
public class LogUtil {
    /**
     * Checked in prefixTag so that a tag which already starts with it is not prefixed a second
     * time.
     */
    private static final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Number of characters passed to each Log call by the chunking loops.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Loop bound for debug, info and verbose. Because the loop runs while count <= MAX_CHUNKS, up
     * to five full chunks are logged before the remainder.
     */
    public static final int MAX_CHUNKS = 4;
    /**
     * Starts false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /**
     * Returns a fixed string for a null or empty tag and returns the tag unchanged when it already
     * starts with prefix. Otherwise a string is prepended to the tag.
     */
    private static String prefixTag(String tag) {
        long startTime = System.currentTimeMillis();
        String callResult = null;
        if (TextUtils.isEmpty(tag)) {
            callResult = StringDecoder.decode(new byte[]{}, new byte[]{});

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667294l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return callResult;
        }
        if (tag.startsWith(prefix)) {
            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667294l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        // The prepended text comes from its own decode call, separate from the prefix field tested
        // above.
        callResult = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callResult;
    }

    /**
     * LogTagFilter is queried only while enabled. The filter sees the caller's raw tag, before
     * prefixTag changes it.
     */
    private static boolean shouldLog(String tag) {
        long startTime = System.currentTimeMillis();
        boolean callResult = false;
        if (enabled) {
            callResult = !LogTagFilter.getInstance().isTagDisabled(tag);

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667294l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return callResult;
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callResult;
    }

    /**
     * 获取打印状态
     * true：打印，false：不打印
     */
    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean callResult = enabled;

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callResult;
    }

    public static void debug(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // long messages are printed in chunks of MAX_CHUNK_LENGTH characters, the rest at the end
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int offset = 0;
                int count = 0;
                // For a 9000-char message, the first pass logs chars 0 to 3999 and keeps 5000, and
                // the second logs the next 4000 and keeps 1000. The loop then stops, and the final
                // call prints the last 1000.
                while(msg.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNKS) {
                    // offset stays 0 because msg itself is cut down after each chunk, so the next
                    // chunk always starts at index 0.
                    Log.d(tag, msg.substring(offset, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count += 1;
                }
            }
            // Prints a short message whole, or whatever remains after chunking, which may still
            // exceed MAX_CHUNK_LENGTH once the chunk limit is reached.
            Log.d(tag, msg);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never chunks, and passes thr so that Log appends its stack trace. A null msg suppresses the
     * throwable as well.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable thr) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg, thr);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugLong(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // long messages are printed in chunks of MAX_CHUNK_LENGTH characters, the rest at the end
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int offset = 0;
                int count = 0;
                // The same chunking as debug, but count runs from 0 through 8. That allows nine
                // full chunks, 36000 chars, before the remainder.
                while(msg.length() > MAX_CHUNK_LENGTH && count <= 8) {
                    Log.d(tag, msg.substring(offset, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count += 1;
                }
            }
            Log.d(tag, msg);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error-level log with no file write; all checks happen in errorAndSave.
     */
    public static void error(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        errorAndSave(tag, msg, false);

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void errorAndSave(String tag, String msg, boolean z) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            // With z true, the line is also appended to logFilePath. It is built from two decoded
            // separators, the prefixed tag and the message, and ends with CRLF.
            if (z) {
                FileUtils.appendText(((StorageConfig)null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void errorThrowable(String tag, Throwable thr) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            // thr must be non-null; its message is read only after the tag passes shouldLog.
            String message = thr.getMessage();
            if (message == null) {
                // A throwable without a message goes to standard error through printStackTrace, so
                // the tag and LogTagFilter play no further part.
                thr.printStackTrace();
            } else {
                // error() checks shouldLog again and adds the prefix. Only the message is logged,
                // not the stack trace.
                error(tag, message);
            }
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        infoAndSave(tag, msg, false);

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void infoAndSave(String tag, String msg, boolean z) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // long messages are printed in chunks of MAX_CHUNK_LENGTH characters, the rest at the end
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int offset = 0;
                int count = 0;
                while(msg.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNKS) {
                    Log.i(tag, msg.substring(offset, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count += 1;
                }
            }
            Log.i(tag, msg);
            // The file receives msg as it stands after the chunking loop, so a 9000-char message
            // writes only its last 1000 chars.
            if (z) {
                FileUtils.appendText(((StorageConfig)null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends five info lines with msg on the third, framed by two fixed lines above and two below.
     * Each line passes through info's own enabled and tag checks.
     */
    public static void infoBanner(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same chunking rules as debug, at verbose level.
     */
    public static void verbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // long messages are printed in chunks of MAX_CHUNK_LENGTH characters, the rest at the end
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int offset = 0;
                int count = 0;
                while (msg.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNKS) {
                    Log.v(tag, msg.substring(offset, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count += 1;
                }
            }
            Log.v(tag, msg);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is sent in a single Log.w call, with no chunking and no file write.
     */
    public static void warn(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = prefixTag(tag);
            if (msg == null) {

                long thisTime = System.currentTimeMillis() - startTime;
                if (thisTime > 1700818667294l) {
                    System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same five-line frame as infoBanner, but at warn level.
     */
    public static void warnBanner(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call returns a new LogFileWriter, and the nullable name is passed through as given.
     */
    public static LogFileWriter createLogger(@Nullable String name) {
        long startTime = System.currentTimeMillis();
        LogFileWriter callResult = new LogFileWriter(name);

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callResult;
    }

    /**
     * 设置打印状态
     * @param enable true：打印，false：不打印
     */
    public static void setEnabled(boolean enable){
        // The flag read by shouldLog and isEnabled; the change applies from the next logging call
        // on.
        long startTime = System.currentTimeMillis();
        enabled = enable;

        long thisTime = System.currentTimeMillis() - startTime;
        if (thisTime > 1700818667294l) {
            System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
