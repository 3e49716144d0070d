package server;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the core SDK's device activation endpoints (com.telmeno.core.deviceActivate), part of
 * {@link AppServer}. Answers are plain JSON with an HTTP status:
 * <ul>
 * <li>POST /api/device/activate, body {"deviceId", "packageName", "channel", "permission", ...}:
 * 200 {"accountId", "natural", "attributionCount"} where accountId is derived from package and device,
 * natural is true when the request names no channel or the channel "natural", attributionCount is how
 * many times this device was activated here before; 400 {"error"} when device or package is missing.</li>
 * <li>POST /api/device/blackPkg, body {"token", "packageName"}: 200 {"black", "token"}, black when the package
 * is one of the comma-separated list in the system property server.blackPkgs; 400 without a token.</li>
 * <li>POST /user/login, body {"accountId", ...}: 200 {"userId"} derived from the account id; 400 without one.</li>
 * </ul>
 */
final class ActivateRoute {

    private static final Map<String, Integer> ACTIVATIONS = new ConcurrentHashMap<>();

    private ActivateRoute() {
    }

    static void install(AppServer server) {
        server.route("/api/device/activate", ActivateRoute::activate);
        server.route("/api/device/blackPkg", ActivateRoute::blackPkg);
        server.route("/user/login", ActivateRoute::login);
    }

    private static AppServer.Result activate(AppServer.Call call) {
        if (!call.isJsonObject()) {
            return AppServer.Result.raw(400, "{\"error\":\"body is not a JSON object\"}");
        }
        String device = field(call.text, "deviceId");
        String pkg = field(call.text, "packageName");
        if (device == null || device.isEmpty() || pkg == null || pkg.isEmpty()) {
            return AppServer.Result.raw(400, "{\"error\":\"deviceId and packageName are needed\"}");
        }
        String channel = field(call.text, "channel");
        boolean natural = channel == null || channel.isEmpty() || channel.equals("natural");
        String key = pkg + "/" + device;
        int before = ACTIVATIONS.merge(key, 1, Integer::sum) - 1;
        String accountId = Integer.toHexString(key.hashCode());
        return AppServer.Result.raw(200, "{\"accountId\":" + AppServer.quote(accountId)
                + ",\"natural\":" + natural + ",\"attributionCount\":" + before + "}");
    }

    private static AppServer.Result blackPkg(AppServer.Call call) {
        String token = call.isJsonObject() ? field(call.text, "token") : null;
        if (token == null || token.isEmpty()) {
            return AppServer.Result.raw(400, "{\"error\":\"token is needed\"}");
        }
        String pkg = field(call.text, "packageName");
        boolean black = Arrays.asList(System.getProperty("server.blackPkgs", "").split(",")).contains(pkg);
        return AppServer.Result.raw(200, "{\"black\":" + black + ",\"token\":" + AppServer.quote(token) + "}");
    }

    private static AppServer.Result login(AppServer.Call call) {
        String account = call.isJsonObject() ? field(call.text, "accountId") : null;
        if (account == null || account.isEmpty()) {
            return AppServer.Result.raw(400, "{\"error\":\"accountId is needed\"}");
        }
        return AppServer.Result.raw(200, "{\"userId\":" + AppServer.quote("u" + account) + "}");
    }

    /** The string value of a top-level member (the core sends flat JSON), or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
