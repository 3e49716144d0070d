/*
 * Holds one process-wide Chuck interceptor and keeps whether its notification shows in a persisted
 * boolean preference. getInstance creates the manager from the application context with
 * double-checked locking. The constructor reads the stored flag to set up the notification, and
 * setEnabled writes the flag, commits it, and updates the interceptor at once.
 */
package com.syvetor.business.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {

    /**
     * getInstance passes only the application context on, so no shorter-lived context is held
     * through this static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ChuckManager instance;

    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private static final String KEY_CHUCK_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ChuckInterceptor interceptor;

    private ChuckManager(Context context) {
        interceptor = new ChuckInterceptor(context);
        // Reads the flag with a default of false; the key here is decoded inline rather than taken
        // from KEY_CHUCK_ENABLED.
        boolean enabled = PrefsHelper.getInstance(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        interceptor.showNotification(enabled);
    }

    public ChuckInterceptor getInterceptor() {
        return interceptor;
    }

    public boolean isEnabled() {
        return PrefsHelper.getInstance(AppHelper.getApplication()).getBoolean(KEY_CHUCK_ENABLED, false);
    }

    public void setEnabled(boolean show) {
        PrefsHelper prefs = PrefsHelper.getInstance(AppHelper.getApplication());
        prefs.putBoolean(KEY_CHUCK_ENABLED, show);
        // The flag is committed before the interceptor changes, so a later isEnabled call reads
        // the new value.
        prefs.commit2();
        interceptor.showNotification(show);
    }
}
