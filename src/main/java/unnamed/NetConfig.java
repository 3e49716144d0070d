package unnamed;

/** The request mode of the app's server calls: test (debug) hosts and envelopes in debug builds. */
public final class NetConfig {

    private NetConfig() {
    }

    public static boolean mode() {
        return DebugFlags.isDebug();
    }
}
