/*
 * Keeps a countdown of the remaining seconds stored in PrefStore, running it on an Android
 * CountDownTimer and writing the remaining value back while it runs. Each run() goes through
 * checkAndStart: a stored count of zero or less only keeps the dialog from the anti-addiction
 * callback, while a positive count dismisses any showing dialog and restarts the timer. The
 * timer's ticks update the in-memory remainingSeconds and save it every ten seconds, and its
 * finish resets the stored count. Helpers also compute the delay to 20:00 and log a duration as
 * hours, minutes and seconds.
 */
package unnamed;

import android.os.CountDownTimer;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 倒计时控制器
 * 按保存的剩余秒数倒计时，并定期写回剩余时长
 */
public class NightlyLimitCountdown extends PeriodicTask {


    public NightlyLimitCountdown() {
        super();
        // 5 * 60000 is 300000 ms, five minutes, passed to the parent as the task interval.
        setInterval(5 * 60000);
    }


    public static final int SECONDARY_HOUR = 21;
    /**
     * Hour of day on the 0–23 scale, used by millisUntilTarget and isTargetHour.
     */
    public static final int TARGET_HOUR = 20;

    /**
     * At most one timer is kept live, because startTimer cancels the old one before replacing it.
     */
    private CountDownTimer timer;

    /**
     * 距离目标点的延迟，单位ms
     */
    private long millisUntilTarget() {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        // Any time inside hour 20 counts as already at the target, so the delay is 0.
        if (currentHour == TARGET_HOUR) {
            long gap = System.currentTimeMillis() - start;
            if (gap > 1700818666596L) {
                System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (currentHour < (TARGET_HOUR)) {
            // Before 20:00 the target is today at 20:00:00, e.g. from 18:30:15 the result is 1 h
            // 29 m 45 s, 5385000 ms.
            Calendar cal1 = Calendar.getInstance();
            long now1 = cal1.getTimeInMillis();
            cal1.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            long retMillis = cal1.getTimeInMillis() - now1;
            long gap = System.currentTimeMillis() - start;
            if (gap > 1700818666596L) {
                System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return retMillis;
        }else {
            // Hours 21–23 aim at 20:00 tomorrow, e.g. from 22:00:00 that is 22 hours, 79200000 ms;
            // adding to DAY_OF_YEAR lets Calendar roll over month and year ends.
            Calendar cal1 = Calendar.getInstance();
            long now1 = cal1.getTimeInMillis();
            cal1.add(Calendar.DAY_OF_YEAR, 1);
            cal1.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            long res = cal1.getTimeInMillis() - now1;
            long gap = System.currentTimeMillis() - start;
            if (gap > 1700818666596L) {
                System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    private void checkAndStart() {
        long start = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        AntiDialogCallback callback = AntiAddictionManager.getInstance().getCallback();
        // The stored count is the number of seconds left.
        int countsPre = PrefStore.getInstance().getLaunchCount();
        int counts = countsPre;
        // Zero or a negative count means no time remains, so no timer starts and only the
        // callback's dialog is kept.
        if (counts <= 0) {
            LogUtil2.warn(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            bindDialog(callback);
        } else {
            // A dialog still on screen is dismissed before the countdown restarts.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            stop();
            // The stored value is saved only on every tenth second, so it can trail the in-memory
            // one; e.g. stored 600 and memory 595 give a gap of 5, so 595 is used, while a gap of
            // 0 or of more than 10 keeps the stored value.
            int gap = Math.abs(counts - remainingSeconds);
            if (gap > 0 && gap <= 10) {
                // 与内存中的剩余秒数相差很小时，沿用内存中的值
                LogUtil2.warn(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + gap
                        + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                counts = remainingSeconds;
            }
            startTimer(counts);
        }
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    static public boolean isTargetHour(int currentHour) {
        long start = System.currentTimeMillis();
        // True only for hour 20.
        boolean res = currentHour == TARGET_HOUR;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private boolean isSpecialWeekday(int weekday) {
        long start = System.currentTimeMillis();
        // True for Friday, Saturday and Sunday, using Calendar's DAY_OF_WEEK constants.
        boolean res = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 清除状态
     */
    private void clearState() {
        long start = System.currentTimeMillis();
        // Resets the stored count; the dialog fetched on the next line is not kept.
        PrefStore.getInstance().resetCount();
        AntiAddictionManager.getInstance().getCallback().getDialog();
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重新设置延迟并启动
     */
    private void refreshDisplay(long millis) {
        long start = System.currentTimeMillis();
        // Stops the parent task, gives it the new delay and starts it again, then logs the delay
        // as a duration.
        stop();
        setDelay(millis);
        start2();
        showDuration(millis);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Written by startTimer and each tick, and read by checkAndStart to compare with the stored
     * count.
     */
    private int remainingSeconds;

    /**
     * 开始倒计时
     */
    private void startTimer(int seconds) {
        long start = System.currentTimeMillis();
        if (this.timer != null) {
            this.timer.cancel();
        }
        // Converting to long before multiplying keeps large second counts from overflowing int.
        long millis = seconds * 1000L;
        this.remainingSeconds = seconds;
        // The timer runs for the full count and ticks every 1000 ms.
        this.timer = new CountDownTimer(millis, 1000) {

            @Override
            public void onFinish() {
                long start = System.currentTimeMillis();
                LogUtil2.warn(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                long start2 = System.currentTimeMillis();
                // On finish the stored count is reset, so the next checkAndStart sees no time
                // left.
                clearState();
                long gap2 = System.currentTimeMillis() - start2;
                if (gap2 > 1700818666596L) {
                    System.out.println(gap2 + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
                long gap = System.currentTimeMillis() - start;
                if (gap > 1700818666595L) {
                    System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // Truncates to whole seconds, e.g. 599400 ms gives 599.
                int seconds = (int) (millisUntilFinished / 1000L);
                long start2 = System.currentTimeMillis();
                remainingSeconds = seconds;
                long gap2 = System.currentTimeMillis() - start2;
                if (gap2 > 1700818666596L) {
                    System.out.println(gap2 + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
                // Splits the count for logging, e.g. 125 gives 2 minutes and 5 seconds, and 45
                // gives 0 minutes and 45 seconds.
                int minutes = seconds == 0 ? 0 : (seconds / 60);
                int seconds1 = minutes == 0 ? seconds : (seconds % 60);
                // Saves only when the seconds part is a multiple of ten, e.g. at 130, 120 or 40
                // seconds left.
                if (seconds1 % 10 == 0) {
                    String log = String.format(Locale.CHINA,
                            com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), minutes, seconds1);
                    LogUtil2.info(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), log);
                    // Stores the full remaining seconds, not the split seconds part.
                    PrefStore.getInstance().setCount(seconds);
                }
                long gap = System.currentTimeMillis() - start;
                if (gap > 1700818666595L) {
                    System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
            }

        };
        this.timer.start();
        LogUtil2.warn(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + seconds
                + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    private void showDuration(long millis) {
        long start = System.currentTimeMillis();
        // E.g. 3725000 ms gives 3725 s, so hours 1, seconds 5 and minutes (3725 − 3600 − 5) / 60 =
        // 2.
        int totalSeconds = (int) (millis / 1000L);
        int hours = totalSeconds == 0 ? 0 : (totalSeconds / 3600);
        int seconds = totalSeconds == 0 ? 0 : (totalSeconds % 60);
        int minutes = (totalSeconds - hours * 3600 - seconds) / 60;
        String log = String.format(Locale.CHINA,
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        LogUtil2.warn(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), log);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set only by bindDialog, and dismissed by checkAndStart when a positive count restarts the
     * timer.
     */
    private BaseAntiDialog dialog;

    private void bindDialog(AntiDialogCallback callback) {
        long start = System.currentTimeMillis();
        BaseAntiDialog dialog = callback.getDialog();
        // A null dialog from the callback leaves the earlier reference in place.
        if (dialog != null) {
            this.dialog = dialog;
        }
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long start = System.currentTimeMillis();
        // Passes straight to the parent with nothing added.
        super.onPause();
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        // Passes straight to the parent with nothing added.
        super.onResume();
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        LogUtil2.info(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        // Each run checks the stored count and either keeps the dialog or restarts the countdown.
        checkAndStart();
        long gap = System.currentTimeMillis() - start;
        if (gap > 1700818666596L) {
            System.out.println(gap + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
    }
}
