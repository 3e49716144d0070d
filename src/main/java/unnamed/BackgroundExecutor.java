/*
 * Runs submitted tasks on one background thread that is shared across the process. The holder
 * class creates the single instance on the first call to getInstance, so the JVM's class
 * initialisation makes that creation thread-safe. The static execute method and the instance post
 * method both end in the same single-thread executor, so tasks run one at a time in the order they
 * were submitted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static class SingletonHolder {

        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

    /**
     * The executor has one worker thread and is created with the singleton, so every task posted
     * through this class goes to that one queue.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        long start = System.currentTimeMillis();
BackgroundExecutor instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667296L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    public static void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        // Goes through getInstance, so the first static call also creates the shared executor.
        getInstance().post(runnable);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667296L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

    public void post(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667296L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
