/*
 * Measures how long the user stays in one activity, matched by its canonical class name, and
 * counts how many times that activity is resumed per calendar day. The owner forwards activity
 * onStart, onResume and onStop calls here. The first start of the target activity creates a
 * RepeatingTask whose UsageTickTask computes usage since startTime, persists the daily count,
 * posts a UsageDurationEvent on the EventBus, and then hands onTimerTick to the main thread to
 * begin the next interval. A startTime of zero means no interval is being timed, and resumePending
 * carries a real stop over to the next tick so that timing waits for a new onStart.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.UsageDurationEvent;

import java.util.Calendar;

/**
 * 记录用户在特定Activity中的使用情况
 */
public class UsageTracker {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fallbackTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String alternateTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Simple-name substrings whose activities skip start and stop handling; because the array is
     * empty, nothing is excluded.
     */
    public static final String[] excludedNames = new String[0];
    /**
     * Both intervals are passed to RepeatingTask.start when the timer is created.
     */
    private static final int SAMPLE_INTERVAL_MS = 60000;
    private static final int MAX_INTERVAL_MS = 180000;
    
    /**
     * Compared for equality with each activity's canonical name, for example a.b.MainActivity, not
     * with its simple name.
     */
    private final String targetClassName;
    /**
     * Created once, so every tick posts the same Runnable to the main thread.
     */
    private final Runnable tickTask;
    private PreferenceStore storage;
    /**
     * Epoch milliseconds at which the current interval began; 0 means no interval is running.
     */
    private long startTime;
    private long usageMs;
    /**
     * Set by a real stop so that the next reset clears startTime instead of restarting it.
     */
    private boolean resumePending;
    private RepeatingTask timer;
    /**
     * dailyCount and lastDay are always persisted together; lastDay holds a Calendar DAY_OF_YEAR.
     */
    private int dailyCount;
    private int lastDay;

    public UsageTracker(String targetClassName) {
        this.targetClassName = targetClassName;
        this.tickTask = () -> onTimerTick();
        this.startTime = 0L;
        this.usageMs = 0L;
        this.resumePending = false;
        // Stored counters are loaded during construction, before any lifecycle call arrives.
        loadState();
    }

    private void updateDailyCount(boolean increment) {
        long startTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        
        // On the same day the count grows only when increment is true. On a new day the count
        // becomes 1 whatever the argument, counting the call that noticed the change: with lastDay
        // 45, today 46 and count 7, the result is count 1 and lastDay 46.
        if (lastDay == currentDay) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            lastDay = currentDay;
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private long elapsedSinceStart() {
        long startTime = System.currentTimeMillis();
        // Returns 0 when no interval is running, rather than the time since the epoch.
        long result = this.startTime == 0L ? 0L : System.currentTimeMillis() - this.startTime;
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private int getTotalSeconds() {
        long startTime = System.currentTimeMillis();
        // Truncating division, so 125400 ms gives 125 seconds.
        int result = (int) ((this.usageMs / 1000L));
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void loadState() {
        long startTime = System.currentTimeMillis();
        storage = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        Calendar cal = Calendar.getInstance();
        // A stored day other than today resets the count to 0 here, unlike updateDailyCount, which
        // sets 1, because no resume has happened yet; the next onResume then makes it 1.
        if (lastDay != cal.get(Calendar.DAY_OF_YEAR)) {
            dailyCount = 0;
            lastDay = cal.get(Calendar.DAY_OF_YEAR);
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isExcluded(String simpleName) {
        long startTime = System.currentTimeMillis();
        for (String name : excludedNames) {
            // This is a substring match, so a name only needs to contain an entry to be excluded.
            if (simpleName.contains(name)) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    private boolean isTrackedActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean result = activity.getClass().getCanonicalName().equals(this.targetClassName);
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private boolean hasTimer() {
        long startTime = System.currentTimeMillis();
        boolean result = timer != null;
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Runs on the main thread after a tick has saved usage, then starts the next interval through
     * resetSession.
     */
    private void onTimerTick() {
        long startTime = System.currentTimeMillis();
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveUsage() {
        long startTime = System.currentTimeMillis();
        // Usage covers only the interval since the last reset, because resetSession moves
        // startTime at every tick.
        this.usageMs = elapsedSinceStart();
        // Passing false does not add to the daily count, but a day change still sets it to 1
        // before it is saved.
        updateDailyCount(false);
        persistCounters();
        // Subscribers receive this interval's milliseconds together with today's resume count.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UsageDurationEvent(usageMs, dailyCount));
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void resetSession() {
        long startTime = System.currentTimeMillis();
        // After a stop the next session starts fresh; otherwise timing restarts now
        if (resumePending) {
            resumePending = false;
            this.startTime = 0L;
        } else {
            this.startTime = System.currentTimeMillis();
        }
        // Cleared so that the next onStart or onStop recomputes it from the new startTime.
        usageMs = 0L;
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void persistCounters() {
        long startTime = System.currentTimeMillis();
        storage.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        storage.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isTrackedActivity(activity)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // Each resume of the target activity counts once toward today and is written to storage
        // immediately.
        updateDailyCount(true);
        persistCounters();
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onStart(Activity activity, int configChangeFlags) {
        long startTime = System.currentTimeMillis();
        // The timer is created once, on the first start of the target activity; later starts of
        // any activity reuse it.
        if (this.timer == null && isTrackedActivity(activity)) {
            this.timer = new RepeatingTask();
            timer.start(new UsageTickTask(), SAMPLE_INTERVAL_MS, MAX_INTERVAL_MS);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // Once a timer exists, this block runs for every activity's onStart, not only for the
        // target's.
        if (hasTimer()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // A running interval is left as it is; only usageMs is refreshed for the log.
            if (this.startTime != 0L) {
                usageMs = elapsedSinceStart();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                if (isExcluded(simpleName)) {
                    LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                } else {
                    // Opens a new interval and resumes the timer, as happens after a stop whose
                    // tick cleared startTime.
                    this.startTime = System.currentTimeMillis();
                    if (timer != null) timer.resumeTimer();
                    LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onStop(Activity activity, int configChangeFlags) {
        long startTime = System.currentTimeMillis();
        // Before the first start of the target activity there is no timer, so stops are ignored.
        if (!hasTimer()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // Refreshed before any branch, so the closing log reports the current interval.
        this.usageMs = elapsedSinceStart();
        
        // Only a zero configChangeFlags ends the session; a nonzero value just logs and keeps
        // timing.
        if (configChangeFlags == 0) {
            String simpleName = activity.getClass().getSimpleName();
            if (isExcluded(simpleName)) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // resumePending must be set before runOnce, so that the tick that follows clears
            // startTime and leaves the next onStart to open a fresh interval.
            resumePending = true;
            timer.runOnce();
        }
        
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666604L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Order matters here: usage is saved against the current startTime before the reset is posted,
     * and resetting first would report an interval of about zero.
     */
    private class UsageTickTask implements Runnable {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            saveUsage();
            MainThreadPoster.postMain(tickTask);
            
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1700818666603L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
