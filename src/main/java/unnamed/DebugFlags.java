package unnamed;

/**
 * Process-wide debug switch.
 * isDebug / isEnabled / isDebugEnabled / getContext are the same flag under the names its callers use.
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

    public static boolean getContext() {
        return debug;
    }
}
