/*
 * Converts between Date objects and text or epoch seconds. parseHttpDate reads either an HTTP date
 * ending in GMT or a plain count of seconds, formatNow and parseDate share one local-time pattern,
 * and isAfter compares two instants. Each method is static and builds its own SimpleDateFormat, so
 * no state is shared between calls.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HttpDateUtils {

    /**
     * Used by both formatNow and parseDate, so text from formatNow parses back with parseDate in
     * the same default time zone.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns true if the first Date is after the second Date.
     */
    public static boolean isAfter(Date start, Date end) {
        // A missing date on either side counts as "not after" rather than throwing.
        if ((start == null) || (end == null))
            return false;

        // Compares epoch milliseconds, e.g. start 2000 and end 1000 give 1000 > 0, so true; equal
        // instants give 0, so false.
        return (start.getTime() - end.getTime()) > 0;
    }

    public static Date parseHttpDate(String date) {
        // Text without "GMT" is treated as epoch seconds, e.g. "5" becomes a Date at 5000 ms.
        if (date.indexOf("GMT") < 0) {
            try {
                long timestamp = Long.valueOf(date);
                return new Date(timestamp * 1000l);

            } catch (Exception e) {

            }
            // Reached when the number parse fails, which the empty catch swallows.
            return null;
        }
        // Locale.US keeps English day and month names parseable whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        try {
            return dateFormat.parse(date.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatNow() {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        return f.format(new Date());
    }

    public static Date fromSeconds(Long seconds) {
        try {
            // A null seconds value fails on unboxing, is caught, and null is returned.
            return new Date(seconds * 1000l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
