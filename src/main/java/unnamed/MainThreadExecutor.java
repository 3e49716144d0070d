package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread: at once when called there, otherwise posted to its looper. */
public class MainThreadExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
