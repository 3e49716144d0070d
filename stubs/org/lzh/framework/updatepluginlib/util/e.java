package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;

/*
 * Stand-in for part of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it), under the obfuscated names the app calls. Called members only.
 */
/** Whether an activity can show a dialog (present, not finishing nor destroyed). */
public final class e {

    public static boolean b(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
