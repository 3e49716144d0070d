package com.syvetor.main;

import android.app.Activity;

import com.syvetor.main.dialog.LaunchAppFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch-failure dialog LaunchActivity shows when the activation fails: it cannot be dismissed, and its one
 * button runs the relaunch it was given (the app's own relaunch, AppUtils.relaunchApp, ends the process, so the
 * test hands it a counter).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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
