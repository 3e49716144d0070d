package com.syvetor.base.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes of an activity's display.
 */
public class ScreenUtils {

    /**
     * The whole height of the activity's display in pixels (status and navigation bars included).
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
