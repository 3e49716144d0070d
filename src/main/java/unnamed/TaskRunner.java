package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on the main (UI) thread or on a shared background pool.
 */
public class TaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "task-runner-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private TaskRunner() {
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public static void post(Runnable runnable) {
        post(runnable, true);
    }

    /**
     * Runs on the main thread. With runNowIfMain false the task is always posted
     * (runs after the current main-thread work), even when called from the main thread.
     */
    public static void post(Runnable runnable, boolean runNowIfMain) {
        if (runnable == null) {
            return;
        }
        if (runNowIfMain && isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, delayMillis);
        }
    }

    public static void runInUiThread(Runnable runnable) {
        post(runnable, true);
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThread(Runnable runnable) {
        post(runnable, true);
    }

    public static void run(Runnable runnable) {
        post(runnable, true);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        if (runnable != null) {
            BACKGROUND.execute(runnable);
        }
    }

    public static void runOnIoThread(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void execute(Runnable runnable) {
        runInBackground(runnable);
    }
}
