package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notification channels and alarms. Both helpers look their system service up by a hidden name
 * (empty at run time), so they get none: no channel is made, no notification shown and no alarm is set
 * (README, hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationChannel_notMadeWithoutTheService_andShowingStopsThere() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.getInstance(app).createChannel(new PushChannel("push", "Push"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(nm.getNotificationChannel("push"));

        // showing a push builds the notification, then asks getSystemService("") for the manager: null
        try {
            NotificationHelper.getInstance(app).showNotification(app, new PushChannel("push", "Push"), 1, null,
                    "Gift", "Your gift is ready", null, null, 0, null, "");
            fail("no NotificationManager under the hidden name");
        } catch (NullPointerException expected) {
            // the job's hidden-string stop
        }
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void alarm_notSetWithoutTheService_andAStrayBroadcastCallsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmScheduler scheduler = SpStoreManager.getInstance(app).getStore("report");
        List<Integer> fired = new ArrayList<>();
        scheduler.setAlarm(7, 1000, true, fired::add);
        assertFalse(scheduler.hasAlarm(7));
        app.sendBroadcast(new Intent(app.getPackageName() + "report"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fired.isEmpty());
    }
}
