package unnamed;

import android.app.Application;

import com.syvetor.business.router.app.IAppBuildConfig;

/**
 * Process-wide debug switch and the application context.
 * isDebug / isEnabled / isDebugEnabled are the same flag under the names its callers use.
 */
public class DebugFlags {

    private static volatile boolean debug = false;

    private DebugFlags() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    /** The Application, as handed to ServiceRouter by the app's build config. */
    public static Application getContext() {
        IAppBuildConfig config = ServiceRouter.getInstance().getAppBuildConfig();
        return config == null ? null : config.getApplicationContext();
    }
}
