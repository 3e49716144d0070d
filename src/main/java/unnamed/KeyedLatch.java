/*
 * Waits for a fixed number of distinct int keys. A CountDownLatch is lowered once per new key, and
 * a SparseBooleanArray records which keys have been seen. For example, with count 2, marking keys
 * 5, 5 and 7 releases waiters after 7, since the repeated 5 is ignored. A count of zero lets await
 * return at once.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray flags;

    public KeyedLatch(int count) {
        latch = new CountDownLatch(count);
        flags = new SparseBooleanArray();
    }

    /**
     * Not synchronized itself; it is called only from markAndCountDown, which holds the lock.
     */
    private boolean isMarked(int key) {
        long start = System.currentTimeMillis();
        boolean result = flags.get(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666919l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void mark(int key) {
        long start = System.currentTimeMillis();
        flags.put(key, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666919l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {
        long start = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666919l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false if the timeout passes before enough distinct keys are marked, and true
     * otherwise.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long start = System.currentTimeMillis();
        boolean result = latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666919l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Counts the latch down at most once per key
    public synchronized void markAndCountDown(int key) {
        long start = System.currentTimeMillis();
        // The check and the mark run under the instance lock, so two threads with the same key
        // cannot both count down.
        if (!isMarked(key)) {
            mark(key);
            latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666919l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
