/*
 * Spreads Runnables across two background HandlerThreads, sending each one to whichever handler
 * has the fewest undelivered messages at that moment. startThreads() must run before any post or
 * remove call, because until then the handler array holds nulls. Each CountingHandler tracks its
 * own backlog: it counts a message in at sendMessageAtTime and out after dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerPool {
    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final CountingHandler[] handlers = new CountingHandler[2];

    /**
     * A Runnable may sit on either handler, so removal is tried on both.
     */
    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private static class CountingHandler extends Handler {
        // Number of messages sent to this handler that have not been dispatched yet
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the message has run, so a long task keeps its handler looking
            // busy.
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Handler.post and postDelayed both end up here, so every queued Runnable is counted.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    public void post(Runnable runnable) {
        postRunnable(runnable, false);
    }

    public void postRunnable(Runnable runnable, boolean send) {
        if (runnable == null) {
            return;
        }
        Handler deliver = pickLeastBusy();
        if (deliver != null) {
            // When the caller is already on the chosen looper's thread and send is false, the
            // Runnable runs inline instead of waiting behind queued work. Passing true for send
            // forces queueing.
            if (Looper.myLooper() == deliver.getLooper() && !send) {
                runnable.run();
            } else {
                deliver.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        Handler deliver = pickLeastBusy();
        if (deliver != null) {
            deliver.postDelayed(runnable, delay);
        }
    }

    /**
     * Ties keep the earlier handler. Counts of 2 and 2 pick index 0, and counts of 3 and 1 pick
     * index 1.
     */
    private CountingHandler pickLeastBusy() {
        if (handlers.length > 0) {
            CountingHandler pick = handlers[0];
            for (CountingHandler worker : handlers) {
                if (worker.pendingCount < pick.pendingCount) {
                    pick = worker;
                }
            }
            return pick;
        }
        return null;
    }

    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    private static final int POOL_SIZE = 2;
}
