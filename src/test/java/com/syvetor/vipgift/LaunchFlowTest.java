package com.syvetor.vipgift;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;


import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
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
import unnamed.AdLoaderFactory;
import unnamed.NetworkAdsTestSupport;
import unnamed.RewardAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch flow as Android runs it: LaunchActivity started with the launcher intent, privacy agreement,
 * permission step, device activation against the server replacement, MainActivity started (MainScreenTest
 * shows that screen).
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
        // the start stops before the core's init: the core is started on this test's Application
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(app, com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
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
     * Permission step: LaunchActivity starts MustCheckPermissionActivity for a result. The screen lays out its
     * statement, then a bold span over the first 5 chars of its hidden "" text throws (README "Jobs that stop at a
     * hidden string"); whatever the user chooses it ends through its finish(), and LaunchActivity gets back the
     * result that finish() sets.
     */
    private void passPermissionStep(ActivityController<LaunchActivity> launch) {
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertNotNull("permission step started", permission);
        assertEquals(MustCheckPermissionActivity.class.getName(), permission.getComponent().getClassName());
        ActivityController<MustCheckPermissionActivity> screen = Robolectric.buildActivity(MustCheckPermissionActivity.class, permission);
        assertThrows(IndexOutOfBoundsException.class, screen::setup);
        assertNotNull(screen.get().findViewById(com.syvetor.business.R.id.permission_storage));
        screen.get().finish();
        shadowOf(launch.get()).receiveResult(permission, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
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
    }

    // Sensors collects only once the agreement is accepted (the activation's startDataCollection). Launch funnel
    // and device-id report: accepting the agreement tracks the app-start stage
    // (StatisticsReporter.reportAppStart); the activation of a natural-channel launch then sets the device id on
    // the Sensors profile (LaunchTracker.reportLaunch -> DeviceIdReporter.reportImei).
    @Test
    public void accept_turnsCollectionOn_tracksTheStartStage_andActivationReportsTheDeviceId() throws Exception {
        SensorsAnalyticsHelper.initSensors(app); // the start's Sensors set-up, behind its stop
        ActivityController<LaunchActivity> c = launch(launcherIntent());
        assertFalse("no collection before the agreement", SensorsDataAPI.sharedInstance().isDataCollectEnabled());
        int tracked = sensorsEvents("track"), profiles = sensorsEvents("profile_set");
        clickAgree();
        assertEquals(tracked + 1, sensorsEvents("track"));
        passPermissionStep(c);
        assertNotNull(awaitStarted(MainActivity.class));
        assertTrue("collection on after it", SensorsDataAPI.sharedInstance().isDataCollectEnabled());
        assertEquals(profiles + 1, sensorsEvents("profile_set"));
    }

    private static int sensorsEvents(String type) {
        int n = 0;
        for (SensorsDataAPI.Event e : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            n += e.type.equals(type) ? 1 : 0;
        }
        return n;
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

    // Launch-time reward probe: after the activation (ads not in test mode) LaunchActivity.upLoadEcpm waits up to
    // 5 s for the probe's position in the config preferences (under a hidden key, "") and RewardAdManager loads a
    // reward video there; its upload then reads the user info under the same key, which holds the position, not
    // JSON, and stops there. The position is saved once the launch is past its check for an ad shown before, which
    // reads the same key.
    @Test
    public void activation_probesARewardAdAtTheSavedPosition() throws Exception {
        LoaderManager.getInstance().registerSource(new AdSource(""), AdLoaderFactory::createAdLoader);
        NetworkAdsTestSupport.position("probe-pos", NetworkAdsTestSupport.unit("probe-unit", 6, 3.0, 0));

        ActivityController<LaunchActivity> c = launch(launcherIntent());
        clickAgree();
        passPermissionStep(c);
        assertNotNull(awaitStarted(MainActivity.class));
        PrefsHelper prefs = PrefsHelper.getConfigPreferences(app);
        prefs.putString("", "probe-pos");
        prefs.commit2();
        AdWorker probe = null;
        for (int i = 0; i < 200 && (probe == null || probe.getAdInfo() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            probe = RewardAdManager.getInstance().adWorker;
            Thread.sleep(25);
        }
        assertNotNull("the probe's worker", probe);
        assertEquals("probe-pos", probe.getPositionId());
        assertNotNull("the probe's reward video loaded", probe.getAdInfo());
        assertEquals(3.0, probe.getAdInfo().getEcpm(), 0.0);
    }

    private static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
