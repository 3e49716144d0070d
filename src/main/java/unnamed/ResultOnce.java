/*
 * Wraps a ResultCallback so that only the first onResult call is forwarded to the delegate; every
 * later call is ignored, including concurrent ones.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResultOnce<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean resultDelivered;

    public ResultOnce(ResultCallback<T> delegate) {
        this.delegate = delegate;
        resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        final long startTime = System.currentTimeMillis();
        // compareAndSet lets exactly one caller win, even across threads. The flag is set even
        // when the delegate is null, so that first call still uses up the single delivery.
        if (resultDelivered.compareAndSet(false, true)) {
            ResultCallback<T> r = delegate;
            if (r != null) {
                r.onResult(result);
            }
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700818666906L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
