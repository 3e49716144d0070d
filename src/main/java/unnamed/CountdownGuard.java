/*
 * Runs a five-second Android CountDownTimer that calls a LifecycleHost every 500 ms. start() is
 * the only way to build one, and the constructor already starts the timer, so the object is
 * running as soon as start() returns. cancel() stops it early. The host is captured by the
 * anonymous timer and nothing else holds shared state.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

/**
 * 启动一个 5 秒的倒数计时器，每 500 毫秒回调一次目标。
 */
public class CountdownGuard {
    /**
     * TimeUnit turns 5 seconds into 5000 ms, the total run time handed to CountDownTimer along
     * with the 500 ms tick interval.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountdownGuard(LifecycleHost target) {
        timer = new CountDownTimer(TIMEOUT_MS, 500) {
            @Override
            public void onTick(long l) {
                long time1 = System.currentTimeMillis();
                // Every tick passes 0 to the host, not the remaining milliseconds l, so the host
                // does not learn how much time is left.
                target.onTick(0);
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818666920L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long time1 = System.currentTimeMillis();
                long time2 = System.currentTimeMillis() - time1;
                if (time2 > 1700818666920L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountdownGuard start(LifecycleHost target) {
        long time1 = System.currentTimeMillis();
        CountdownGuard r = new CountdownGuard(target);
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818666920L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * After this returns, the timer schedules no further ticks, so the host gets no more onTick
     * calls from it.
     */
    public void cancel() {
        long time1 = System.currentTimeMillis();
        if (null != timer) {
            timer.cancel();
        } else {
            long time2 = System.currentTimeMillis() - time1;
            if (time2 > 1700818666920L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818666920L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
