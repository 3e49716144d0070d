/*
 * Follows the launcher intent through the chain of activities the app starts: each intent's class
 * is built with Robolectric and set up, the main looper is drained, and the next started intent is
 * read back. The chain ends when no activity is started, an intent names no component, a class is
 * missing, setup throws, or after five steps. Whatever reached the front, a showing dialog if
 * there is one, is then drawn into a bitmap and written out as PNG.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syvetor.vipgift.application.StartedVipgiftApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (README "Start"): the Application of the manifest, then the launcher
 * activity, then each activity that one starts; prints the activity in front and saves its window as
 * target/app-start.png. Run: mvn -B test -Dtest=AppStartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // StartedVipgiftApplication keeps here the exception at which the Application's onCreate
        // stopped; its top frame shows where.
        if (StartedVipgiftApplication.startStop != null) {
            System.out.println("Start stopped in " + StartedVipgiftApplication.startStop.getStackTrace()[0] + ": " + StartedVipgiftApplication.startStop);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // The bound of five ends a chain of screens that keep starting one another; a null intent
        // means the last screen started nothing.
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Not built yet: " + e.getMessage() + " (README, \"Not yet built\")");
                break;
            }
            try {
                // A screen that throws while being set up ends the walk, and front keeps the last
                // screen that was set up whole.
                front = Robolectric.buildActivity(type, intent).setup().get();
            } catch (RuntimeException e) {
                System.out.println("Start stopped in " + type.getName() + ": " + e);
                break;
            }
            // Draining the looper runs posted work, so an activity started from a handler is
            // recorded before the next intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("In front: " + (front == null ? "none" : front.getClass().getName()));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog in front: " + dialog.getClass().getName());
        }
        if (front != null) {
            View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : front.getWindow()).getDecorView();
            // An undrawn decor view can measure 0 wide or high, and Bitmap.createBitmap rejects a
            // zero size, so 320 by 480 is used instead.
            int w = root.getWidth() > 0 ? root.getWidth() : 320;
            int h = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist for the stream to open.
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window saved: " + png.getPath());
        }
    }
}
