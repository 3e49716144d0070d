package com.telmeno.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The core SDK's small text store: values kept as lines of text under a key. */
public final class TextStoreUtils {

    private static final String PREFS_NAME = "core_text_store";

    private TextStoreUtils() {
    }

    /** The text stored under the key ("" when none). */
    public static String getText(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Appends a value to the text under the key, after the separator. */
    public static void appendText(Context context, String key, String value, String separator) {
        String old = getText(context, key);
        prefs(context).edit().putString(key, old.isEmpty() ? value : old + separator + value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
