/*
 * Adds up how long the app has been in use and stores the running total in the app's config
 * preferences. Timing runs in slices of at most one minute. startTiming() schedules run() on a
 * private HandlerThread after 60 s, and run() banks a full minute and starts the next slice.
 * stop() banks whatever partial slice is open. getTotalTime() adds the stored total to the slice
 * still in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements TimingListener, Runnable {
    private static final String KEY_TOTAL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int SESSION_LIMIT_MS = 60 * 1000;
    /**
     * Zero means no slice is open, and both stop() and getTotalTime() rely on that.
     */
    private long startTime;
    private long totalTime;
    private TimerHandler handler;

    private static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void saveDuration(long duration) {
        PrefsHelper pref = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // Adds to the in-memory total and then writes the whole total, not the increment.
        totalTime += duration;
        pref.putLong(KEY_TOTAL_TIME, totalTime);
        pref.commit2();
    }

    @Override
    public void resume() {
        startTiming();
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void startTiming() {
        // uptimeMillis stops during deep sleep, so sleep time is not counted.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, SESSION_LIMIT_MS);
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long time = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // A slice that reached the full minute is left to run(). For example, stopping 25 000
            // ms after start saves 25 000 ms.
            if (time < SESSION_LIMIT_MS) {
                saveDuration(time);
            }
        }
        handler.removeCallbacks(this);
    }

    public long getTotalTime() {
        long currentSessionTime = 0;
        if (startTime != 0) {
            currentSessionTime = SystemClock.uptimeMillis() - startTime;
        }
        return PrefsHelper.getConfigPreferences(AppHelper.getApplication()).getLong(KEY_TOTAL_TIME, 0) + currentSessionTime;
    }

    // Saves a full interval and starts timing the next one
    @Override
    public void run() {
        startTime = 0;
        saveDuration(SESSION_LIMIT_MS);
        startTiming();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private UsageTimer() {
        totalTime = PrefsHelper.getConfigPreferences(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new UsageTimer.TimerHandler(thread.getLooper());
    }
}
