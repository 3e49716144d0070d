package com.telmeno.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The core SDK's small text store: values kept as lines of text under a key. */
public final class c {

    private static final String PREFS_NAME = "core_text_store";

    private c() {
    }

    /** The text stored under the key ("" when none). */
    public static String P(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Appends a value to the text under the key, after the separator. */
    public static void b0(Context context, String key, String value, String separator) {
        String old = P(context, key);
        prefs(context).edit().putString(key, old.isEmpty() ? value : old + separator + value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
