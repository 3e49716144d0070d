/*
 * Runs a periodic usage check. While the anti-addiction user status is 1, each run adds a fixed
 * step to a stored total and compares it, along with a stored visit count, against caps; with any
 * other status the task stops at once. When either cap is reached, the manager's cancel callback
 * fires and the task stops, so a run only continues the schedule while the status is 1 and both
 * values are under their caps.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AntiAddictionAPI;

class AntiAddictionChecker extends PeriodicTask {
    /**
     * 60 * 60 * 1000 = 3,600,000 ms. Starting from 0 with 10,000 ms steps, the cap is reached on
     * the 360th check.
     */
    private static final int MAX_DURATION_MS = 60 * 60 * 1000;
    /**
     * Compared with the stored visit count, which this class reads but never increments.
     */
    private static final int MAX_RETRY = 15;

    private void checkLimit() {
        long __jsTime = System.currentTimeMillis();
        if (AntiAddictionAPI.getInstance().getUserStatus() == 1) {
            enforceLimit();
        } else {
            LogUtil2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stop();
        }
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666596L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void enforceLimit() {
        long __jsTime = System.currentTimeMillis();
        // Adds 10,000 ms per call whatever time has really passed, so the total matches real time
        // only if runs are ten seconds apart.
        long totalDurationMs = PrefStore.getInstance().addTotal(10 * 1000);
        int retryCount = PrefStore.getInstance().getVisitCount();
        LogUtil2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + totalDurationMs + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + retryCount);
        // Either cap alone is enough. For example, 15 visits with only 20,000 ms recorded still
        // cancels.
        if (retryCount >= MAX_RETRY || totalDurationMs >= MAX_DURATION_MS) {
            AntiAddictionManager.getInstance().getCallback().onCancel();
            LogUtil2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stop();
        }
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666596L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long __jsTime = System.currentTimeMillis();
        LogUtil2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        checkLimit();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666596L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
