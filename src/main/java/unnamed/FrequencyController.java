/*
 * Decides for each event whether to return 5 (a random hit) or 0, using the configuration from
 * setConfig and a per-day set of keys that recordEvent fills and empties. setConfig must run first
 * with a non-empty tag list, because both event methods return at once while disabled. recordEvent
 * adds an id when its sourceId and info match this class's own values, and removes it otherwise.
 * submitEvent can only hit for a key already in that set, and rollDayIfChanged runs before each
 * use of the set, clearing it when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyController implements EventHandler {
    private final int sourceId = 20001;
    private final String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int percent;
    private List<String> tags;
    /**
     * -1 marks that no day has been seen yet, so the first call only records the day instead of
     * clearing the set.
     */
    private int lastDay = -1;
    /**
     * Holds the keys recorded today; it is emptied on a day change, so a key must be recorded
     * again each day before submitEvent can hit.
     */
    private Set<String> seenKeys = new HashSet<>();
    private boolean enabled = false;

    @Override
    public int submitEvent(String key, String id, String tag, boolean isERP1, boolean isERP2) {
        long stime = System.currentTimeMillis();
        if (!enabled) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only events whose id equals one fixed decoded string pass; any other id, including null,
        // returns 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (isERP1 || isERP2) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The tag must be non-empty and appear in the configured list; List.contains is used, so
        // case and whitespace must match exactly.
        if (TextUtils.isEmpty(tag) || tags == null || !tags.contains(tag)) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        rollDayIfChanged();
        // Here key is the method parameter, not the field of the same name; recordEvent stores its
        // id argument, so callers must pass that same value as submitEvent's key for the lookup to
        // succeed.
        String storeKey = normalizeKey(key);
        if (!seenKeys.contains(storeKey)) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // nextInt(100) yields 0 to 99, so percent 30 hits on 30 of the 100 values; percent 0 or
        // below never hits and 100 or above always does.
        if (new Random().nextInt(100) < percent) {
            EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        } else {
            EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void recordEvent(String key, String id, String imgId, int sourceId, String info) {
        long stime = System.currentTimeMillis();
        if (!enabled) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(imgId)) {
            long dtime1 = System.currentTimeMillis() - stime;
            if (dtime1 > 1700818666742L) {
                System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        rollDayIfChanged();
        // Only a record from sourceId 20001 whose info equals the field key marks the id as seen;
        // any other record for the same id clears it, so the latest record wins.
        if (!(sourceId == this.sourceId && this.key.equals(info))) {
            String storeKey = normalizeKey(id);
            boolean removed = seenKeys.remove(storeKey);
            if (removed) {
                EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + id + "   " + key + sourceId + "  " + info);
            }
        } else {
            String storeKey = normalizeKey(id);
            // add returns false for an id already present, so a duplicate record does not log
            // again.
            if (seenKeys.add(storeKey)) {
                EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + id + "   " + key);
            }
        }

        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordFailure(String key, String id, String imgId) {
        long stime = System.currentTimeMillis();
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setConfig(int percent, List<String> targetTags) {
        long stime = System.currentTimeMillis();
        this.percent = percent;
        this.tags = targetTags;
        // A null or empty list disables both event methods; the list is kept by reference, so
        // later changes to it change which tags match.
        this.enabled = targetTags != null && targetTags.size() > 0;
        String stag = targetTags == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : targetTags.toString();
        String info = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(percent).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(stag)
            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();

        EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void rollDayIfChanged() {
        long stime = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        // Only the day-of-month number is compared, so calls on the 5th of two different months
        // with none in between keep the set.
        int day = instance.get(Calendar.DAY_OF_MONTH);
        if (this.lastDay == -1) {
            this.lastDay = day;
        } else if (this.lastDay != day) {
            this.seenKeys.clear();
            this.lastDay = day;
        }
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument unchanged, so keys are compared by plain String equality.
     */
    private String normalizeKey(String key) {
        long stime = System.currentTimeMillis();
        long dtime1 = System.currentTimeMillis() - stime;
        if (dtime1 > 1700818666742L) {
            System.out.println(dtime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
