/*
 * Schedules one-shot and repeating alarms through AlarmManager, each identified by an int id, and
 * delivers them to the caller's AlarmCallback. Every alarm is a broadcast PendingIntent for the
 * scheduler's own action that carries the id as an int extra; the inner receiver, registered by
 * the constructor, turns each delivery back into a callback. The alarms map links each id to an
 * AlarmTask holding its PendingIntent, callback and repeat settings, and it is the only record
 * that cancelAlarm, cancelAll and hasAlarm consult. For repeating alarms on API 19 and above, the
 * receiver schedules the next firing itself each time one arrives.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    private Context  context = null;
    private AlarmManager  alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Keyed by alarm id, which is also the request code of that alarm's PendingIntent.
     */
    private SparseArray<AlarmTask> alarms = new SparseArray<AlarmTask>();
    private String action;

    /**
     * Fallback when a broadcast has no id extra, so such a broadcast matches only a task
     * registered under -1.
     */
    public static final int NO_ID = -1;
    /**
     * Key of the int extra that carries the alarm id from the scheduling methods to the receiver.
     */
    private static final String EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public interface AlarmCallback {
        void onAlarm(int alarmId);
    }

    /**
     * The receiver is registered before the constructor returns, so alarms set on this instance
     * can be delivered from then on.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        // The result is cast directly to AlarmManager, so the decoded service name must resolve to
        // the alarm service.
        this.alarmManager = (AlarmManager) context
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666987L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            long startTime = System.currentTimeMillis();

            // 捕获广播
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                // The same extra key is written in setAlarm and setRepeatingAlarm.
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), NO_ID);
                AlarmTask alarmTask = alarms.get(alarmId);
                if (alarmTask != null) {
                    // A one-shot task is removed before its callback runs, so hasAlarm reports
                    // false inside the callback and the callback can schedule the same id again.
                    if (!alarmTask.repeating) {
                        alarms.remove(alarmId);
                    } else {

                        // 重复闹钟：重新设置下一次触发
                        try {
                            // On API 19 and above the repeating alarm was scheduled as a single
                            // firing, so the next one is set here, measured from the time of
                            // receipt. For example, with a 60000 ms interval and a delivery 200 ms
                            // late, the next firing is due 60000 ms after receipt. Below API 19
                            // nothing is re-armed, because setRepeating already repeats.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis()
                                                + alarmTask.interval,
                                        alarmTask.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                // The window length equals the interval, so the next firing may
                                // come anywhere from now plus interval to now plus twice the
                                // interval.
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + alarmTask.interval,
                                        alarmTask.interval, alarmTask.pendingIntent);
                            }
                        } catch (Throwable throwable) {

                        }
                    }
                    // Runs after any re-arming; failures in the re-arming step are caught, so the
                    // callback still runs.
                    alarmTask.callback.onAlarm(alarmId);
                }
            }

            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1700818666987L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * tiggerDiff is a delay in milliseconds from now; preciseWhenInDoze selects RTC_WAKEUP instead
     * of RTC.
     */
    public void setAlarm(int alarmId, long tiggerDiff,
                         boolean preciseWhenInDoze, AlarmCallback callback) {

        long startTime = System.currentTimeMillis();
        // A null callback is rejected before anything is scheduled or stored.
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1700818666988L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // With the alarm id as request code and FLAG_UPDATE_CURRENT, scheduling an id again
            // reuses the matching PendingIntent, so AlarmManager replaces the earlier alarm and
            // the map entry is overwritten.
            PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Converts the delay to an absolute wall-clock time: a tiggerDiff of 5000 at time T
            // gives T + 5000.
            long firstInterval = System.currentTimeMillis() + tiggerDiff;

            int type = AlarmManager.RTC;
            if (preciseWhenInDoze) {
                type = AlarmManager.RTC_WAKEUP;
            }
            alarmManager.set(type, firstInterval, pi);
            // The task is stored only after set succeeds; if anything above throws, the exception
            // is printed and no task is kept, so hasAlarm returns false for the id.
            alarms.put(alarmId, new AlarmTask(pi, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666988L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // @param tiggerInterval Interval between alarms IN MILLISECONDS
    public void setRepeatingAlarm(int alarmId, long firstInterval,
                                  long tiggerInterval, boolean preciseWhenInDoze, AlarmCallback callback) {

        long startTime = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1700818666988L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The delay parameter is overwritten with the absolute first trigger time.
            firstInterval = System.currentTimeMillis() + firstInterval;
            // The chosen type is stored in the task, while the scheduling calls below pass
            // RTC_WAKEUP.
            int type = AlarmManager.RTC;
            if (preciseWhenInDoze) {
                type = AlarmManager.RTC_WAKEUP;
            }
            // Only the first firing is scheduled on API 19 and above; the receiver schedules each
            // later one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, firstInterval,
                        pi);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, firstInterval,
                        tiggerInterval, pi);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        firstInterval, tiggerInterval, pi);
            }

            // Stored as repeating with its interval, which the receiver reads to schedule the next
            // firing.
            alarms.put(alarmId, new AlarmTask(pi, callback, true, type, tiggerInterval));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666988L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An unknown id does nothing. The stored PendingIntent is what AlarmManager cancels by.
     */
    public void cancelAlarm(int alarmId) {

        long startTime = System.currentTimeMillis();
        AlarmTask alarm = alarms.get(alarmId);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            alarms.remove(alarmId);
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666988L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each stored alarm is cancelled with AlarmManager before the map is emptied.
     */
    public void cancelAll() {

        long startTime = System.currentTimeMillis();
        AlarmTask alarm = null;
        for (int i = 0; i < alarms.size(); i++) {
            alarm = alarms.valueAt(i);
            alarmManager.cancel(alarm.pendingIntent);
        }
        alarms.clear();

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666987L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True from a successful scheduling call until the alarm is cancelled or, for a one-shot
     * alarm, delivered; repeating alarms stay until cancelled.
     */
    public boolean hasAlarm(int alarmId) {

        long startTime = System.currentTimeMillis();

        boolean has = alarms.get(alarmId) != null;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1700818666988L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Holds everything the receiver needs for one id. interval is 0 for one-shot alarms.
     */
    private class AlarmTask {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long interval;

        AlarmTask(PendingIntent pendingIntent, AlarmCallback callback,
                  boolean repeating, int alarmType, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.interval = interval;
        }
    }

}
