package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell, not served by the
 * registry here). Instead of Tongdun's server token it makes a local one: the SHA-256 of the android id and
 * the package name, in hex. {@link #init} hands it to the option's callback; {@link #onEvent} returns it
 * (null before init).
 */
public class FMAgent {
    private static volatile String token;

    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
        token = makeToken(context);
        if (option != null && option.callback != null) {
            option.callback.onEvent(token);
        }
    }

    public static String onEvent(Context context) {
        return token;
    }

    static String makeToken(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "|" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private cn.tongdun.android.shell.inter.FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            this.sensor = false;
            return this;
        }

        public Builder callback(cn.tongdun.android.shell.inter.FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }
}
