/*
 * Runs submitted Runnables on one shared cached thread pool, which creates threads on demand and
 * reuses idle ones; post is a static shortcut to the lazily created singleton.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private final ExecutorService executor;

    private static class AsyncExecutorHolder {
        private static final AsyncExecutor instance = new AsyncExecutor();
    }

    public static AsyncExecutor getInstance() {
        return AsyncExecutorHolder.instance;
    }


    public static void post(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


    private AsyncExecutor() {
        executor = Executors.newCachedThreadPool();
    }
}
