/*
 * Records whether a mark was made on the current calendar day and checks it later. markToday
 * stores the current time in milliseconds in the application's SharedPreferences. isRecordedToday
 * reads that time back and compares its year and day-of-year with now, using the default time zone
 * of Calendar.getInstance(). When AdCoreConfig has no application, markToday stores nothing and
 * isRecordedToday returns false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class DailyRecord {
    /**
     * Both methods use this preference file and key, so the time written by markToday is the one
     * isRecordedToday reads.
     */
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isRecordedToday() {
        long startMs = System.currentTimeMillis();
        if (AdCoreConfig.getApplication() != null) {
            // A missing key reads as 0, which the next check treats as never marked.
            long lastRecordTime = AdCoreConfig.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_DATE, 0);
            if (lastRecordTime == 0) {
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1700818666925L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // 计算日期是否相同（忽略时间部分）
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(lastRecordTime);
            Calendar currentCalendar = Calendar.getInstance();
            // The year and the day-of-year must both match. Example: stored 23:59 on 31 December
            // and now 00:01 on 1 January differ, so the result is false. The same day-of-year in a
            // different year also gives false.
            boolean result = currentCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818666925L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else {
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818666925L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With no application there are no preferences to read, so the day counts as not
            // recorded.
            return false;
        }
    }

    public static void markToday() {
        long startMs = System.currentTimeMillis();
        if (AdCoreConfig.getApplication() != null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following isRecordedToday in the same process sees the new time.
            long result = Calendar.getInstance().getTimeInMillis();
            AdCoreConfig.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putLong(KEY_LAST_DATE, result).apply();
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818666925L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
