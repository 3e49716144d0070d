/*
 * Turns millisecond counts into display text, using format patterns and fixed strings that come
 * from decode. padTwoDigits zero-fills below 10. formatRelativeTime picks a bucket from the age of
 * a timestamp, and formatDuration splits a length into hours, minutes and seconds. Each method
 * times itself and prints when a fixed threshold is passed.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.syvetor.vipgift.StringDecoder.decode;

public class TimeFormatUtils {
    public static final long MILLIS_PER_MINUTE = 60000;
    public static final long MILLIS_PER_HOUR = 3600000;
    public static final long MILLIS_PER_DAY = 86400000;

    /**
     * Values from 0 to 9 go through a format pattern; 10 and up, and also negatives, are printed
     * plainly as Integer.toString. For example, 7 is formatted, while 12 becomes "12".
     */
    public static String padTwoDigits(int value) {
        long startTime = System.currentTimeMillis();
        String result;
        if (value < 10) {
            result = String.format(decode(new byte[]{}, new byte[]{}), value);
        } else {
            result = Integer.toString(value);
        }

        // Logs the execution time once it exceeds the threshold
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1700818667184L) {
            System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String formatRelativeTime(long timestamp) {
        long startTime = System.currentTimeMillis();

        // A timestamp in the future makes diff negative, which is below a minute, so it gets the
        // first branch's fixed text.
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MILLIS_PER_MINUTE) {
            String result = decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1700818667184L) {
                System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diff < MILLIS_PER_HOUR) {
            // Whole minutes are truncated: a diff of 150,000 ms gives 150000 / 1000 / 60 = 2.
            String result = String.format(decode(new byte[]{}, new byte[]{}), (int) (diff / 1000 / 60));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1700818667184L) {
                System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diff < MILLIS_PER_DAY) {
            // Whole hours are truncated: 7,500,000 ms gives 2.
            String result = String.format(decode(new byte[]{}, new byte[]{}), (int) (diff / 1000 / 60 / 60));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1700818667184L) {
                System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // From one day on, the absolute date is formatted with the default locale instead of a
        // count.
        String result = new SimpleDateFormat(decode(new byte[]{}, new byte[]{})).format(timestamp);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1700818667184L) {
            System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatDuration(long durationMillis) {
        long startTime = System.currentTimeMillis();

        // Zero and negative lengths return fixed text and skip the split.
        if (durationMillis <= 0) {
            String result = decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1700818667184L) {
                System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Hours are not capped at 24. For 3,725,000 ms the split gives 1 hour, 125,000 ms into
        // that hour for 2 minutes, and 5 seconds; 90,000,000 ms gives 25 hours. Any leftover
        // milliseconds are dropped.
        int hours = (int) (durationMillis / MILLIS_PER_HOUR);
        int minutes = (int) ((durationMillis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
        int seconds = (int) ((durationMillis % MILLIS_PER_MINUTE) / 1000);
        String result = String.format(Locale.CHINA, decode(new byte[]{}, new byte[]{}), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1700818667184L) {
            System.out.println(executionTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
