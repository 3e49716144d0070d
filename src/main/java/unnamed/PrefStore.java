/*
 * Keeps one shared PrefStore that reads and writes typed values in a PreferenceStore built from
 * the context AdCoreConfig supplies. Each public method gets its key from StringDecoder, makes one
 * or a few get, put, contains or remove calls, and returns the value or a test on it. Several
 * methods work in pairs: saveConfig fills entries that resetState later blanks, recordVisit stamps
 * a time and raises a count, and accumulateDaily and addTotal keep running sums that carry over
 * between calls. Callers reach all of this through getInstance, because the constructor is
 * private.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class PrefStore {
    /**
     * Every getter and setter here goes through this object, so how long values last is decided by
     * PreferenceStore, not by this class.
     */
    private PreferenceStore store;
    /**
     * Built lazily by the first getInstance call and returned unchanged after that.
     */
    private static PrefStore instance;
    private static boolean sInitialized;

    /**
     * The context is read from AdCoreConfig when this runs, which is during the first getInstance
     * call, so that context must be available by then.
     */
    private PrefStore() {
        store = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The first call builds the instance and every later call returns that same object. The timing
     * check around it prints only when the measured milliseconds exceed the constant, and it never
     * changes what is returned.
     */
    public static PrefStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefStore();
        }
        PrefStore iprefstore = instance;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666589L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iprefstore;
    }

    /**
     * Writes zero to two long entries and one int entry, so later reads of those keys see 0
     * instead of their earlier values.
     */
    public void clearCounters() {
        long startTime = System.currentTimeMillis();
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets three string entries to "", one int entry to -1 and one long entry to 0, then deletes
     * one entry outright. After that, a contains check on the deleted key reports false instead of
     * finding a default.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored string as it is, with no test for null or empty, so callers must handle a
     * blank value themselves.
     */
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Same pattern as getUserId: the raw stored string, unchecked.
     */
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Same pattern again: the string is returned without any emptiness test.
     */
    public String getSessionKey() {
        long startTime = System.currentTimeMillis();
        String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Returns the stored int directly. A -1 written by resetState or resetCount would come back as
     * -1, not 0.
     */
    public int getLaunchCount() {
        long startTime = System.currentTimeMillis();
        int e = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return e;
    }

    /**
     * recordVisit calls this to get the base value it then increases by one.
     */
    public int getVisitCount() {
        long startTime = System.currentTimeMillis();
        int e = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return e;
    }

    public boolean hasRecordedTime() {
        long startTime = System.currentTimeMillis();
        // Only a strictly positive long counts, so 0 and any negative value both give false.
        boolean z = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0L;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666589L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean hasStringValue() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives false.
        boolean z = !TextUtils.isEmpty(this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean hasLongRecord() {
        long startTime = System.currentTimeMillis();
        // Unlike hasRecordedTime, this tests != 0, so a negative stored value such as -5 gives
        // true here.
        boolean z = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0L;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean hasPositiveCount() {
        long startTime = System.currentTimeMillis();
        // Only counts above zero give true, so a -1 marker like the one resetCount writes reads as
        // no count.
        boolean z = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // contains is checked first, so a missing entry gives false without relying on what
        // getBoolean returns for an absent key.
        boolean z = this.store.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Writes -1 rather than 0, a value that hasPositiveCount and any > 0 test read as empty.
     */
    public void resetCount() {
        long startTime = System.currentTimeMillis();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes five writes, one for each argument in parameter order. The arguments are not checked,
     * so null strings are stored as passed.
     */
    public void saveConfig(String deviceId, String packageSign, String userID, int launchCount, boolean state) {
        long startTime = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), packageSign);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userID);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        this.store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordVisit() {
        long startTime = System.currentTimeMillis();
        // The timestamp is written before the count. A later hasRecordedTime check sees a positive
        // time once this runs.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The new count is one more than what getVisitCount returns, so a stored 3 becomes 4.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), getVisitCount() + 1);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the int entry with the given value unchanged. Negative values are accepted.
     */
    public void setCount(int value) {
        long startTime = System.currentTimeMillis();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Stored value holds the day of year and that day's running total, joined by a separator.
    public long accumulateDaily(int value) {
        long startTime = System.currentTimeMillis();
        // Field 6 of Calendar is DAY_OF_YEAR, ranging from 1 to 366.
        int nowDay = Calendar.getInstance().get(6);
        String msg = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On first use nothing is stored yet, so the record starts as today plus value. For
        // example, value 5 on day 45 stores 45 and 5 joined by the separator, and 5 is returned.
        if (TextUtils.isEmpty(msg)) {
            this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), nowDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1700818666590L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (long) value;
        }
        // String.split reads the decoded separator as a regular expression.
        String[] dailyArray = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int statedDay = nowDay;
        // These defaults stand if parsing fails partway through.
        long totalSum = (long) value;
        // A record with no second part throws ArrayIndexOutOfBounds, and non-numeric text throws
        // NumberFormatException. Both are caught here. If the day part cannot be read, statedDay
        // stays equal to today and the same-day branch then adds value to the default, so value 5
        // returns 10.
        try {
            statedDay = Integer.parseInt(dailyArray[0]);
            totalSum = Long.parseLong(dailyArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: the record holds day 45 with total 30 and value is 5. If today is day 45, the
        // sum becomes 35. If today is day 46, the total restarts at 5.
        if (nowDay == statedDay){
            totalSum += value;
        } else {
            totalSum = value;
        }
        // The record is always rewritten with today's day, so the next call compares against
        // today.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), nowDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalSum);
        long timeUsed2 = System.currentTimeMillis() - startTime;
        if (timeUsed2 > 1700818666590L) {
            System.out.println(timeUsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalSum;
    }

    public long addTotal(int amount) {
        long startTime = System.currentTimeMillis();
        // The int is widened to long before the addition. Example: a stored 100 with amount -30
        // gives 70, which is saved and returned.
        long maxAmount = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) + ((long) amount);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), maxAmount);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1700818666590L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxAmount;
    }

    /**
     * Each constant is decoded once, when this nested class is first initialized. Only keyJ is
     * visible outside it.
     */
    private static final class PrefKeys {
        private static final String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
