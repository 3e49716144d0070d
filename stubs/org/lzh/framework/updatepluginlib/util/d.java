package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

/*
 * Stand-in for part of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it), under the obfuscated names the app calls. Called members only.
 */
/** Remembers the version code of the last update downloaded. */
public final class d {

    public static void c(int versionCode) {
        a.b().c().getSharedPreferences("update_plugin", Context.MODE_PRIVATE)
                .edit().putInt("downloaded_version", versionCode).apply();
    }
}
