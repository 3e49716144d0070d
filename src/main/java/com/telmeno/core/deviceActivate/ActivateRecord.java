package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.UUID;

/**
 * What the last successful device activation told (kept across starts): whether the device was
 * activated, the account id, the natural channel flag and the attribution count.
 */
public class ActivateRecord {

    private static final String PREFS_NAME = "core_device_activate";
    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_NATURAL = "natural";
    private static final String KEY_ATTRIBUTION_COUNT = "attribution_count";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_ACTIVATE_TIME = "activate_time";

    private static volatile ActivateRecord sInstance;

    private ActivateRecord() {
    }

    /** The single instance. */
    public static ActivateRecord getInstance() {
        if (sInstance == null) {
            synchronized (ActivateRecord.class) {
                if (sInstance == null) {
                    sInstance = new ActivateRecord();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AdCoreConfig.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether this device was activated before. */
    public boolean isActivated() {
        return prefs().getBoolean(KEY_ACTIVATED, false);
    }

    /** The natural channel flag of the last activation; a device not yet activated counts as natural. */
    public boolean isNatural() {
        return prefs().getBoolean(KEY_NATURAL, true);
    }

    public String getAccountId() {
        return prefs().getString(KEY_ACCOUNT_ID, "");
    }

    public int getAttributionCount() {
        return prefs().getInt(KEY_ATTRIBUTION_COUNT, 0);
    }

    /** When the device was first activated (its attribution), 0 before that. */
    public long getActivateTime() {
        return prefs().getLong(KEY_ACTIVATE_TIME, 0L);
    }

    /** The device's android id, or (when the system gives none) an id made once for this install. */
    String getDeviceId() {
        String androidId = Settings.Secure.getString(AdCoreConfig.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        String id = prefs().getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    void save(String accountId, boolean natural, int attributionCount) {
        long activateTime = isActivated() ? getActivateTime() : System.currentTimeMillis(); // services: kept from the first activation
        prefs().edit()
                .putLong(KEY_ACTIVATE_TIME, activateTime)
                .putBoolean(KEY_ACTIVATED, true)
                .putString(KEY_ACCOUNT_ID, accountId == null ? "" : accountId)
                .putBoolean(KEY_NATURAL, natural)
                .putInt(KEY_ATTRIBUTION_COUNT, attributionCount)
                .apply();
    }
}
