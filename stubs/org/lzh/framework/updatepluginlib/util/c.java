package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Dialog;

/*
 * Stand-in for part of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it), under the obfuscated names the app calls. Called members only.
 */
/** Shows a dialog only while its activity is alive. */
public final class c {

    public static void c(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && !e.b(owner)) {
            return;
        }
        dialog.show();
    }
}
