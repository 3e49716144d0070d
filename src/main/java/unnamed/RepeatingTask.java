/*
 * Runs a Runnable repeatedly on a Handler, waiting interval before the very first run and delay
 * between later runs. A flag persisted in PreferenceStore records that a first run has happened,
 * so after a restart the first-run wait is skipped. start stores the task and timings and calls
 * resumeTimer, which posts START or RESUME. The handler turns those into delayed TICK messages
 * that re-post themselves. stopTimer cancels pending ticks, and runOnce stops the timer and runs
 * the task immediately.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreConfig;

class  RepeatingTask {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    private Runnable task;
    private long interval;
    private long delay;

    /**
     * Handler() binds to the Looper of the thread that constructs this object, so it must be
     * created on a looper thread; every tick runs on that thread.
     */
    private Handler handler = new TimerHandler();
    private PreferenceStore config = new PreferenceStore(AdCoreConfig.getContext(), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    /**
     * Loaded from preferences, so a first run recorded by an earlier process survives restarts and
     * makes resumeTimer send MSG_RESUME instead of MSG_START.
     */
    private boolean started = config.getBooleanOrDefault(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), false);
    /**
     * Starts true so that the first resumeTimer call posts a message; false means a tick chain is
     * already pending.
     */
    private boolean paused = true;

    public RepeatingTask() {
    }

    /**
     * Sets the in-memory flag and the persisted flag together; calling it again just rewrites the
     * same true value.
     */
    private void startRunning() {
        long ts_ = System.currentTimeMillis();
        try {
            started = true;
            config.putBoolean(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), true);
            LogUtil.info(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666605L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Needs start to have set task first. Pending ticks are cancelled before the run so the task
     * does not also fire from the timer; afterwards the timer stays paused until resumeTimer is
     * called.
     */
    void runOnce() {
        long ts_ = System.currentTimeMillis();
        try {
            stopTimer();
            task.run();
            if (!started) {
                startRunning();
            }
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666604L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    void stopTimer() {
        long ts_ = System.currentTimeMillis();
        try {
            // Removes only TICK messages; a START or RESUME that is already queued will still post
            // a fresh tick later.
            handler.removeMessages(MSG_TICK);
            LogUtil.info(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            paused = true;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666604L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    void resumeTimer() {
        long ts_ = System.currentTimeMillis();
        try {
            // Only a paused timer posts a message, so repeated calls while it is running do not
            // start a second tick chain.
            if (paused) {
                if (!started) {
                    handler.sendEmptyMessage(MSG_START);
                } else {
                    handler.sendEmptyMessage(MSG_RESUME);
                }
            }
            LogUtil.info(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            paused = false;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666604L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: start(r, 60000, 30000) on a fresh install waits 60 s for the first run and then
     * runs every 30 s; once the flag is persisted, a later start waits only 30 s.
     */
    void start(Runnable task, final long interval, long delay) {
        long ts_ = System.currentTimeMillis();
        try {
            this.task = task;
            this.interval = interval;
            this.delay = delay;
            resumeTimer();
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818666604L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long ts_ = System.currentTimeMillis();
            try {
                switch (msg.what) {
                case MSG_TICK:
                    task.run();
                    // the first tick after a start carries the interval in arg1
                    if (msg.arg1 == interval) {
                        // Later ticks are posted empty, with arg1 set to 0, so only the tick
                        // created by MSG_START reaches this branch, unless interval is 0.
                        startRunning();
                    }
                    // Each tick schedules the next one, forming the chain that stopTimer breaks by
                    // removing MSG_TICK.
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;

                case MSG_START:
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_TICK;
                    msg1.arg1 = (int) interval;
                    sendMessageDelayed(msg1, interval);
                    break;

                case MSG_RESET:
                    // Restarts the wait by dropping any pending tick and scheduling a new one a
                    // full delay from now.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;

                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                }
            }finally {
                long ts = System.currentTimeMillis() - ts_;
                if (ts > 1700818666604L) {
                    System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
