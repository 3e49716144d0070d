/*
 * Supplies one lazily created, process-wide thread pool sized from the processor count.
 * ThreadPoolHelper is a double-checked singleton, and its getPool builds a ThreadPool on the first
 * call. ThreadPool in turn builds its ThreadPoolExecutor on the first execute, so no threads exist
 * until work is submitted. All threads come from one static factory that names them with a shared
 * running counter.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    private volatile ThreadPool pool;
    /**
     * Private monitor that guards pool creation, separate from the class lock used by getInstance.
     */
    private final Byte[] lock = new Byte[] {};

    /**
     * Holds the sizing settings and defers creating the executor. Its methods synchronize on the
     * ThreadPool object, so creating the executor and submitting work never race.
     */
    public static class ThreadPool {
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Removes a queued task that has not started yet; running tasks are unaffected. Calls made
         * before the first execute or after shutdown are ignored.
         */
        public synchronized void remove(Runnable r) {
            long start = System.currentTimeMillis();
            if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(r);
            }
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667297L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        public synchronized void execute(Runnable r) {
            long start = System.currentTimeMillis();
            if (executor == null) {
                // keepAliveTime is read as milliseconds. Because the queue is bounded at 128,
                // threads beyond the core count start only once the queue is full. When the queue
                // is full and all maximum threads are busy, the oldest queued task is dropped to
                // make room for the new one.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(r);
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667297L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    private static volatile ThreadPoolHelper instance;

    private ThreadPoolHelper() {
    }

    public static ThreadPoolHelper getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (instance == null) {
                    instance = new ThreadPoolHelper();
                }
            }
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667297L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    public ThreadPool getPool() {
        long start = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int processorCount = DeviceInfo.getProcessorCount();
                    // Example: with 4 processors the pool has 5 core threads and up to 9 in total,
                    // and idle non-core threads end after 30000 ms.
                    pool = new ThreadPool(processorCount + 1, 2 * processorCount + 1, 30 * 1000L);
                }
            }
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818667297L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return pool;
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // The counter is static, so numbering starts at 1 and continues across every executor that
        // uses this factory.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long start = System.currentTimeMillis();

            Thread th = new Thread(r, StringDecoder.decode(new byte[] {}, new byte[] {})
                    + threadNumber.getAndIncrement());

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818667297L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return th;
        }
    };
}
