/*
 * Shows a toast from any thread, built on the application context so no Activity is held by the
 * toast.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** The core SDK's toast: shown on the main thread, long or short. */
public final class CoreToastUtils {

    private CoreToastUtils() {
    }

    public static void show(Context context, String text, boolean longDuration) {
        Context app = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(app, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // Runs at once when already on the main thread; from any other thread it is posted to the
        // main looper instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
