/*
 * Formats Date and millisecond values into strings through a per-pattern cache of thread-local
 * SimpleDateFormat instances, and compares times against a date parsed from a fixed string. Every
 * public method gets its formatter from getFormat, which is synchronized so only one thread at a
 * time reads or writes the shared HashMap. Each thread then works on its own SimpleDateFormat,
 * since one instance must not be shared across threads. Null or empty patterns fall back to
 * DATE_PATTERN, and formatting failures yield an empty string instead of an exception. Each method
 * also measures its own run time and prints it only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {
    public static final String DATE_TIME_PATTERN = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DATE_PATTERN = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by pattern alone. Each ThreadLocal builds its per-thread format with the locale
     * captured when the entry was created, so a later call with another locale for the same
     * pattern still gets that first locale.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * Uses DATE_PATTERN in the default locale by way of formatDateWithPattern.
     */
    public static String formatDate(Date date) {
        long start = System.currentTimeMillis();
        String result = formatDateWithPattern(date, DATE_PATTERN);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold; the result
        // is returned unchanged either way.
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads Locale.getDefault() on each call and delegates to formatDateWithLocale.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        long start = System.currentTimeMillis();
        String result = formatDateWithLocale(date, pattern, Locale.getDefault());
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String formatDateWithLocale(Date date, String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        // A null or empty pattern is replaced by DATE_PATTERN, so callers may pass either.
        pattern = TextUtils.isEmpty(pattern) ? DATE_PATTERN : pattern;
        String dateStr = "";
        SimpleDateFormat format = getFormat(pattern, locale);
        // getFormat returns null when the SimpleDateFormat constructor threw, for example on a
        // malformed pattern, and this method then returns an empty string.
        if (format == null) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1700818667005l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Only IllegalArgumentException is caught and leaves dateStr as an empty string; any other
        // exception reaches the caller.
        try {
            dateStr = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateStr;
    }

    /**
     * The locale only matters if this call is the first to build the cache entry for DATE_PATTERN.
     * A null locale then falls back to the default locale inside createFormat.
     */
    public static String formatDateDefaultPattern(Date date, Locale locale) {
        long start = System.currentTimeMillis();
        String result = formatDateWithLocale(date, DATE_PATTERN, locale);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Same flow as formatDateWithLocale, but for epoch milliseconds and always in the default
     * locale.
     */
    public static String formatMillis(long dateMillis, String pattern) {
        long start = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? DATE_PATTERN : pattern;
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        String dateStr = "";
        if (format == null) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1700818667005l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The long is boxed, and SimpleDateFormat treats a Number as milliseconds since the
            // epoch, so 0 formats the epoch instant in the default time zone.
            dateStr = format.format(dateMillis);
        } catch (IllegalArgumentException e) {
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateStr;
    }

    /**
     * Synchronized on the class so the lookup and the later put on the HashMap cannot interleave
     * between threads.
     */
    private synchronized static SimpleDateFormat getFormat(String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);
        if (tl == null) {
            tl = new ThreadLocal<SimpleDateFormat>() {
                // Uses the default locale when none was captured, and returns null instead of
                // throwing if the constructor fails on the pattern.
                protected SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat sdf;

                    try {
                        sdf = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                        sdf = null;
                    }
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1700818667005l) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }

                @Override
                protected SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat $maybeRet = createFormat();
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1700818667005l) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return $maybeRet;
                }
            };
            // This get() builds the calling thread's instance. The entry is cached only if that
            // succeeded, so a pattern that cannot be built is tried again on every call and never
            // stored.
            if (tl.get() != null) {
                formatCache.put(pattern, tl);
            }
        }

        // On a thread that has not used a cached entry yet, this runs initialValue with the locale
        // captured at creation.
        SimpleDateFormat $maybeRet = tl.get();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $maybeRet;
    }

    /**
     * Parses a fixed string with DATE_PATTERN and returns true only when that instant is strictly
     * earlier than targetMillis. A ParseException or a null parse result gives false.
     */
    public static boolean isBeforeTime(long targetMillis) {
        long start = System.currentTimeMillis();
        boolean $maybeRet = false;

        try {
            Date target = getFormat(DATE_PATTERN, Locale.getDefault()).parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (target != null) {
                $maybeRet = target.getTime() < targetMillis;
            }
        } catch (ParseException e) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1700818667005l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $maybeRet;
    }

    /**
     * True when date is strictly after the same fixed date, and false on a ParseException. date
     * must not be null, since after() is called on it.
     */
    public static boolean isAfterFixedDate(Date date) {
        long start = System.currentTimeMillis();
        boolean $maybeRet = false;

        try {
            $maybeRet = date.after(getFormat(DATE_PATTERN, Locale.getDefault()).parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1700818667005l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1700818667005l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $maybeRet;
    }
}
