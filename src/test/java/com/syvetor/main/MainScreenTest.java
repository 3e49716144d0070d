package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.main.dialog.LaunchAppFailDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.UpdateEventSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity as LaunchActivity opens it (scheme as a String extra) and its EventBus subscription;
 * the launch-failure dialog's relaunch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainActivity_subscribesWhileAlive_andTakesTheStickyUpdateEvent() {
        EventBus.getDefault().postSticky(new UpdateEventSubscriber());
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_SCHEME, "");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EventBus.getDefault().isRegistered(c.get()));
        assertNull("sticky update event handled", EventBus.getDefault().getStickyEvent(UpdateEventSubscriber.class));
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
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
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
