/*
 * Subclass of PeriodicTask whose overrides of start2, onPause, onResume and run do no task work.
 * Each override reads the clock twice in a row, subtracts the readings, and prints the difference
 * with a decoded suffix only when it exceeds a fixed threshold. The class holds no fields, so no
 * state is kept between calls, and the callbacks can run in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class LifecycleTimerTask extends PeriodicTask {

    @Override
    public void start2() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818666595L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818666595L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818666595L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long useTimeMillis = endTimeMillis - currentTimeMillis;
        if (useTimeMillis > 1700818666595L) {
            System.out.println(useTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
