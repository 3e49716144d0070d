/*
 * Runs a periodic anti-addiction check. Each run adds 10,000 to a daily total, converts the total
 * to minutes and picks one callback on AntiAddictionManager's callback object. Between 22:00 and
 * 08:00 it dismisses the dialog. Otherwise it compares the minutes with a limit read from
 * PrefStore and, once the limit is reached, shows the dialog or cancels. Each of these three
 * outcomes stops the task, so later runs depend on whatever restarts it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

class NightCheckTask extends PeriodicTask {
    private static final int LOW_THRESHOLD = 1 * 60 + 30;
    private static final int HIGH_THRESHOLD = 3 * 60;

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkAndReport();

        long duration = (System.currentTimeMillis() - start);
        if (duration > 1700818666595L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void checkAndReport() {
        long start = System.currentTimeMillis();

        // The total is divided by 1000 and then 60 in toMinutes, so it is counted in milliseconds;
        // each run adds 10 seconds.
        long onlineTime = PrefStore.getInstance().accumulateDaily(10_000);
        int minutes = toMinutes(onlineTime);

        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hour + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes);
        AntiDialogCallback cb = AntiAddictionManager.getInstance().getCallback();
        // Quiet hours come first: the dialog is dismissed and the task stops without any limit
        // check.
        if (isQuietHours()) {
            LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cb.onDismissDialog();

            stop();
            long duration = (System.currentTimeMillis() - start);
            if (duration > 1700818666595L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The limit is the value returned by getLaunchCount, and it also chooses the branch. For
        // example, a limit of 120 with 130 minutes shows the dialog, while a limit of 60 with 75
        // minutes cancels.
        int lowThreshold = PrefStore.getInstance().getLaunchCount();
        if (lowThreshold > 100) {
            if (minutes >= lowThreshold) {
                LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cb.onShowDialog();

                stop();
            }
        } else {
            // With a limit of 0 or less this always holds, so the first run outside quiet hours
            // cancels and stops.
            if (minutes >= lowThreshold) {
                LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cb.onCancel();
                stop();
            }
        }

        long duration = (System.currentTimeMillis() - start);
        if (duration > 1700818666595L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Truncates milliseconds to whole minutes; for example, 119,999 gives 1 and 5,400,000 gives
     * 90.
     */
    private int toMinutes(long time) {
        long start = System.currentTimeMillis();


        if (time == 0) {
            long duration = (System.currentTimeMillis() - start);
            if (duration > 1700818666595L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }

        // The cast to int keeps the result correct only while the total stays within int range
        // once converted to minutes.
        int minutes = (int) ((time / 1000) / 60);


        long duration = (System.currentTimeMillis() - start);
        if (duration > 1700818666595L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return minutes;
    }

    /**
     * 判断当前是否处于 22 点至次日 8 点之间
     */
    public static boolean isQuietHours() {
        long start = System.currentTimeMillis();
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 22 and 23 and 0 to 7 count as quiet, and 8 does not.
        boolean result = hourOfDay >= 22 || hourOfDay < 8;

        long duration = (System.currentTimeMillis() - start);
        if (duration > 1700818666595L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
