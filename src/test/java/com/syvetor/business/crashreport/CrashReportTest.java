/*
 * Sends a crash through the reporter with a recording default handler behind it, and restores the
 * earlier handler afterwards. keepDefaultHandler disables the reporter set up at app start, so the
 * one CrashReportSettings.register installs sits in front of the recorder. One test follows the
 * notification's intent into the dialog and its report button; the other turns the enabled
 * preference off and expects the crash passed on with no notification.
 */
package com.syvetor.business.crashreport;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * An uncaught crash, once CrashReportSettings has set up the reporter, ends in the report notification and dialog;
 * with the setting turned off the crash goes on to the handler that was there before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private final List<Throwable> passedOn = new ArrayList<>();
    /**
     * The process-wide handler from before the test, put back in restoreDefaultHandler.
     */
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void keepDefaultHandler() {
        CrashReporter.getInstance().disable(); // the app's start registered it; the test registers it over its own handler
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
    }

    @After
    public void restoreDefaultHandler() {
        // Disabled before the old handler returns, so a reporter a test registered stays off for
        // later tests.
        CrashReporter.getInstance().disable();
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void crashNotifiesAndItsDialogSendsTheReport() {
        Application app = RuntimeEnvironment.getApplication();
        new CrashReportSettings().register(app);

        IllegalStateException crash = new IllegalStateException("boom");
        // Calling the handler directly keeps the crash on the test thread, so the checks run right
        // after it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // One entry, the same object: the reporter hands on the original crash after reporting it.
        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.notificationId);
        assertNotNull(notification);
        // Robolectric's shadow of the pending intent gives back the intent it would start.
        Intent dialogIntent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());

        // Built from the notification's own intent, so the dialog reads what the reporter put
        // there.
        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class, dialogIntent);
        try {
            controller.create();
            fail("cancelNotification asks for a hidden system service name");
        } catch (NullPointerException stopsAtHiddenServiceName) {
            // CrashReportDialog.cancelNotification: getSystemService(<hidden>) is null; the buttons are set by then
        }
        // get still returns the activity whose onCreate threw, so its field and views can be
        // checked.
        CrashReportDialog dialog = controller.get();
        assertTrue(dialog.crashMessage.contains("IllegalStateException: boom"));
        assertFalse(dialog.isFinishing());

        // isFinishing was false just before, so finishing comes from this click.
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void turningTheSettingOffGivesCrashesBackToThePreviousHandler() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportSettings settings = new CrashReportSettings();
        settings.register(app);
        // the settings listen to their enabled key (a hidden name, "" at run time)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).commit();

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        // With the setting off the crash still reaches the recorder once, and nothing is posted
        // under the report id.
        assertEquals(1, passedOn.size());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNull(shadowOf(manager).getNotification(CrashReportConstants.notificationId));
    }
}
