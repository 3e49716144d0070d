package com.syvetor.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.LaunchActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.cocos2dx.lib.CocosEngineService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;
import unnamed.GamePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen the launch flow opens: MainActivity holds the game page (GamePage) in main_container, the
 * game's bridge calls reach that page, and the back key goes to the game once the game takes it over. And the
 * launch-failure dialog LaunchActivity shows when the activation fails: it cannot be dismissed, and its one
 * button runs the relaunch it was given (the app's own relaunch, AppUtils.relaunchApp, ends the process, so the
 * test hands it a counter).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreen_holdsTheGamePage_andTheBackKeyGoesToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        Intent main = null;
        try {
            com.telmeno.core.adcore.core.AdCoreEntry.preInit(app, com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build()); // the core's pre-init
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            ShadowDialog.getLatestDialog().findViewById(com.telmeno.core.R.id.core_privacy_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the permission screen stops at its hidden text as it builds; it ends through its own finish()
            Intent permission = shadowOf(app).getNextStartedActivity();
            ActivityController<MustCheckPermissionActivity> screen =
                    Robolectric.buildActivity(MustCheckPermissionActivity.class, permission);
            assertThrows(IndexOutOfBoundsException.class, screen::setup);
            screen.get().finish();
            shadowOf(launch.get()).receiveResult(permission, shadowOf(screen.get()).getResultCode(), null);
            for (int i = 0; i < 200 && main == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                main = shadowOf(app).getNextStartedActivity();
                Thread.sleep(25);
            }
        } finally {
            System.clearProperty(AdCoreConfig.HOST_PROPERTY);
            server.stop();
        }
        assertNotNull("the launch flow opened a screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof GamePage);

        // the game asks for the back key through its bridge, which reaches the page
        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        shadowOf(Looper.getMainLooper()).idle();
        int given = CocosEngineService.received().size();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        List<String> received = CocosEngineService.received();
        assertEquals(given + 1, received.size());
        assertTrue(received.get(given).startsWith("event:"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchFailDialog_relaunchRunsTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger relaunched = new AtomicInteger();
        LaunchAppFailDialog dialog = new LaunchAppFailDialog(activity, relaunched::incrementAndGet);
        dialog.show();
        assertFalse("cannot be cancelled", shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.launch_fail_relaunch).performClick();
        assertEquals(1, relaunched.get());
        assertFalse(dialog.isShowing());
    }
}
