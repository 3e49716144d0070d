package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs {@link #run()} on the main thread every {@link #setInterval interval} (10 s unless set), the
 * first time after {@link #setDelay delay}. Pausing drops the pending run; resuming re-arms it while
 * the task is started.
 */
public abstract class PeriodicTask implements AddictionController, Runnable {
    private static final long DEFAULT_INTERVAL = 10 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private long delay;
    private boolean started;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            PeriodicTask.this.run();
            if (started && !paused) {
                handler.postDelayed(this, interval);
            }
        }
    };

    protected void setInterval(long interval) {
        this.interval = interval;
    }

    protected void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public void start() {
        start2();
    }

    /** Arms the first run after the delay. */
    public void start2() {
        handler.removeCallbacks(tick);
        started = true;
        paused = false;
        handler.postDelayed(tick, delay);
    }

    @Override
    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onPause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onResume() {
        if (started && paused) {
            paused = false;
            handler.postDelayed(tick, interval);
        }
    }
}
