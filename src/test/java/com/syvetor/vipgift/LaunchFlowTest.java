package com.syvetor.vipgift;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow (issue [C]) as Android runs it: LaunchActivity started with the launcher intent,
 * privacy agreement, permission step, device activation against the server replacement, MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private ActivityController<LaunchActivity> launch(Intent intent) {
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Runs the main looper until an activity of type is started (the activation answers from another thread). */
    private Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private Dialog awaitDialog(Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private void clickAgree() {
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyAgreementDialog);
        privacy.findViewById(com.telmeno.core.R.id.core_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Permission step: LaunchActivity starts MustCheckPermissionActivity. That screen stops at a hidden string as it
     * builds (see permissionScreen_stopsAtItsHiddenText); whatever the user chooses it ends through its finish(),
     * which sets RESULT_OK, and that is the result LaunchActivity gets back.
     */
    private void passPermissionStep(ActivityController<LaunchActivity> launch) {
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertNotNull("permission step started", permission);
        assertEquals(MustCheckPermissionActivity.class.getName(), permission.getComponent().getClassName());
        shadowOf(launch.get()).receiveResult(permission, Activity.RESULT_OK, null);
    }

    @Test
    public void permissionScreen_stopsAtItsHiddenText() {
        // README "Jobs that stop at a hidden string": a bold span over the first 5 chars of a hidden "" text
        assertThrows(IndexOutOfBoundsException.class, () -> Robolectric.buildActivity(MustCheckPermissionActivity.class).setup());
    }

    @Test
    public void firstLaunch_showsPrivacyAgreement_andWaitsForTheChoice() {
        ActivityController<LaunchActivity> c = launch(launcherIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
        assertNull("nothing started before the choice", shadowOf(app).getNextStartedActivity());
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void disagree_closesTheLaunch() {
        ActivityController<LaunchActivity> c = launch(launcherIntent());
        ShadowDialog.getLatestDialog().findViewById(com.telmeno.core.R.id.core_privacy_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void accept_permission_activation200_opensMainActivity() throws Exception {
        ActivityController<LaunchActivity> c = launch(launcherIntent());
        clickAgree();
        passPermissionStep(c);
        Intent main = awaitStarted(MainActivity.class);
        assertNotNull("MainActivity started after activation", main);
        assertTrue(c.get().isFinishing());
        assertTrue(server.requests().contains("POST /api/device/activate"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void activationFailure_showsLaunchAppFailDialog() throws Exception {
        System.setProperty(AdCoreConfig.HOST_PROPERTY, "http://127.0.0.1:" + closedPort());
        ActivityController<LaunchActivity> c = launch(launcherIntent());
        clickAgree();
        passPermissionStep(c);
        Dialog fail = awaitDialog(LaunchAppFailDialog.class);
        assertNotNull("LaunchAppFailDialog shown", fail);
        assertNull("no MainActivity", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void returningUser_goesStraightToMainActivity() throws Exception {
        ActivityController<LaunchActivity> first = launch(launcherIntent());
        clickAgree();
        passPermissionStep(first);
        assertNotNull(awaitStarted(MainActivity.class));

        ActivityController<LaunchActivity> second = launch(launcherIntent());
        assertFalse("no agreement dialog the second time", ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog
                && ShadowDialog.getLatestDialog().getOwnerActivity() == second.get());
        Intent main = awaitStarted(MainActivity.class);
        assertNotNull(main);
    }

    @Test
    public void pushIntent_isParsed_andTheLaunchGoesOn() throws Exception {
        Intent push = launcherIntent();
        push.setData(Uri.parse("{\"\":\"{\\\"\\\":\\\"\\\"}\"}"));
        ActivityController<LaunchActivity> c = launch(push);
        clickAgree();
        passPermissionStep(c);
        Intent main = awaitStarted(MainActivity.class);
        assertNotNull(main);
    }

    private static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
