/*
 * On API level 26 only, fixOrientation runs a reflective style check on the activity and, if it
 * passes, sets the activity's ActivityInfo screenOrientation to unspecified. Both helpers look up
 * their reflected members by names from StringDecoder, catch every exception and print its stack
 * trace, so a failed lookup leaves orientation unchanged.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationUtils {

    /**
     * Returns true only once the ActivityInfo was read and reset; any exception, including a null
     * ActivityInfo, yields false.
     */
    private static boolean unlockOrientation(Activity activity){
        try {
            Field fieldActivityInfo = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fieldActivityInfo.setAccessible(true);

            ActivityInfo info = (ActivityInfo) fieldActivityInfo.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            fieldActivityInfo.setAccessible(false);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在Android 8.0 (API 26) 上，当样式检查成立时，通过反射解除Activity的方向锁定。
     */
    public static void fixOrientation(Activity activity) {
        // The && short-circuits, so the style query runs only on API 26; the unlock result is
        // discarded.
        if (Build.VERSION.SDK_INT == 26 && queryActivityStyle(activity)) {
            unlockOrientation(activity);
        }
    }

    private static boolean queryActivityStyle(Activity activity) {
        // Stays false if any reflective step throws, which skips the unlock.
        boolean result = false;
        try {
            int[] attrs = (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null);
            final TypedArray ta = activity.obtainStyledAttributes(attrs);
            Method m = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            m.setAccessible(true);
            // Invoked with a null receiver, so the method must be static; its boxed result is
            // unboxed by the cast.
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
