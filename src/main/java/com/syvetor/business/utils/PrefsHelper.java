package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app's SharedPreferences files (config, user, session and the default one), each wrapped
 * with a pending editor: put* / remove collect changes, commit / commit2 / commitAsync / apply write them.
 * A key that holds a value of another type reads as the default.
 */
public class PrefsHelper {

    private static final String NAME_CONFIG = "vipgift_config";
    private static final String NAME_USER = "vipgift_user";
    private static final String NAME_SESSION = "vipgift_session";

    private static final Map<String, PrefsHelper> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static PrefsHelper get(Context context, String name) {
        synchronized (INSTANCES) {
            PrefsHelper helper = INSTANCES.get(name);
            if (helper == null) {
                helper = new PrefsHelper(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
                INSTANCES.put(name, helper);
            }
            return helper;
        }
    }

    /** The app's settings that live as long as it is installed. */
    public static PrefsHelper getConfigPreferences(Context context) {
        return get(context, NAME_CONFIG);
    }

    /** Values of the signed-in user. */
    public static PrefsHelper getUserPreferences(Context context) {
        return get(context, NAME_USER);
    }

    /** Values that live for one run of the app (cleared by clearAllPreferences at start). */
    public static PrefsHelper getSessionPreferences(Context context) {
        return get(context, NAME_SESSION);
    }

    /** The package's default preferences file. */
    public static PrefsHelper getInstance(Context context) {
        return get(context, context.getPackageName() + "_preferences");
    }

    /** Clears every session value (the per-run store); run at each start. */
    public static void clearAllPreferences() {
        PrefsHelper session;
        synchronized (INSTANCES) {
            session = INSTANCES.get(NAME_SESSION);
        }
        if (session == null) {
            session = getSessionPreferences(AppHelper.getApplication());
        }
        session.prefs.edit().clear().commit();
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor == null ? prefs.edit() : editor;
        editor = null;
        return e;
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // a value of another type is stored under this key
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        try {
            return prefs.getStringSet(key, defValues);
        } catch (ClassCastException e) {
            return defValues; // a value of another type is stored under this key
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // a value of another type is stored under this key
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // a value of another type is stored under this key
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // a value of another type is stored under this key
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public PrefsHelper putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PrefsHelper putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
        return this;
    }

    public PrefsHelper putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public PrefsHelper putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PrefsHelper putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    /** Removes the key and writes at once. */
    public boolean remove2(String key) {
        edit().remove(key);
        return commit2();
    }

    /** Writes the pending changes synchronously. */
    public boolean commit() {
        return takeEditor().commit();
    }

    /** Writes the pending changes synchronously. */
    public boolean commit2() {
        return takeEditor().commit();
    }

    /** Writes the pending changes in the background. */
    public void commitAsync() {
        takeEditor().apply();
    }

    /** Writes the pending changes in the background. */
    public void apply() {
        takeEditor().apply();
    }
}
