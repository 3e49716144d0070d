/*
 * Wraps a ResultCallback so that a value fixed at construction reaches it after a delay, unless
 * onResult is called first. The constructor hands a task to MainThreadPoster.postMainDelayed, and
 * when that task runs, deliver forwards the value through onResult and then runs any completion
 * set beforehand. A direct onResult call cancels the task through MainThreadPoster.cancelMain and
 * forwards its own value instead, but does not run the completion.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DelayedResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> callback;
    private final Runnable task;
    private Runnable completion;

    public DelayedResultCallback(final ResultCallback<T> callback, final int delay, final T value) {
        this.callback = callback;
        // Both fields are assigned before the task is posted, so the lambda, which captures this,
        // finds them set whenever it runs.
        this.task = () -> this.deliver(value);
        MainThreadPoster.postMainDelayed(this.task, (long)delay);
    }

    private void deliver(final T value) {
        final long m = System.currentTimeMillis();
        // Going through onResult cancels the posted task and forwards the value; the completion
        // runs only afterwards and only on this delayed path.
        this.onResult(value);
        if (this.completion != null) {
            this.completion.run();
        }
        final long n = System.currentTimeMillis() - m;
        if (n > 1700818666906L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Takes effect only if set before deliver runs, since deliver is the sole reader of this
     * field.
     */
    public void setCompletion(final Runnable completion) {
        final long m = System.currentTimeMillis();
        this.completion = completion;
        final long n = System.currentTimeMillis() - m;
        if (n > 1700818666906L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onResult(final T value) {
        final long m = System.currentTimeMillis();
        // Cancelling first is what keeps the delayed deliver from forwarding a second value after
        // an early direct call.
        MainThreadPoster.cancelMain(this.task);
        // With a null wrapped callback, a result does nothing beyond the cancel and, on the
        // delayed path, the completion.
        if (this.callback != null) {
            this.callback.onResult(value);
        }
        final long n = System.currentTimeMillis() - m;
        if (n > 1700818666906L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
