package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Shuzilm device-id SDK's entry class (cn.shuzilm.core, not served by the registry here).
 * Without Shuzilm's server there is no cloud id: the id is made locally, a name-based UUID of the app
 * key and the android id without dashes, and is given only after {@link #init} with a non-empty key;
 * otherwise the listener gets all zeros (the SDK's "no id").
 */
public class Main {
    private static final String NO_ID = "00000000000000000000000000000000";
    private static String appKey;
    private static final Map<String, String> config = new HashMap<>();

    private Main() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener == null) {
            return;
        }
        if (appKey == null || appKey.isEmpty()) {
            listener.handler(NO_ID);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = appKey + "|" + (androidId == null ? "" : androidId);
        listener.handler(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }
}
