package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.utils.AppHelper;

/*
 * Stand-in for part of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it), under the obfuscated names the app calls. Called members only.
 */
/** The app and its activity in front. */
public final class a {

    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    /** The application context. */
    public Context c() {
        return AppHelper.getApplication();
    }

    /** The activity in front, or null. */
    public Activity e() {
        return ActivityUtils.getTopActivity();
    }
}
