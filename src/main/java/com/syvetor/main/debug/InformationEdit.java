package com.syvetor.main.debug;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Values a tester sets on the debug panel that change how the app behaves in debug builds; the
 * reward ad manager takes the eCPM from here instead of waiting for the server's answer.
 */
public final class InformationEdit {

    private static final String PREFS = "debug_information_edit";
    private static final String KEY_ECPM = "ecpm";

    private InformationEdit() {
    }

    /** the eCPM a tester set, or null */
    public static String getEcpm() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ECPM, null);
    }
}
