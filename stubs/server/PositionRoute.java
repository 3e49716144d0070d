package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the core SDK's position config endpoint, part of {@link AppServer}. GET /api/ad/position/(id)
 * answers 200 with the config of that position from ad-positions.json (beside this class): a JSON object whose
 * members are the position ids, each a PositionConfigBean ({"adConfig": [units]}, each unit with adPlatform,
 * adId, adType, ecpm and property 5 for bidding); 404 {"error"} for a position the file does not hold.
 */
final class PositionRoute {

    static final String PATH = "/api/ad/position/";

    private PositionRoute() {
    }

    static void install(AppServer server) {
        String data;
        try (InputStream in = PositionRoute.class.getResourceAsStream("ad-positions.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("ad-positions.json", e);
        }
        server.route(PATH, call -> {
            String config = find(data, call.path.substring(PATH.length()));
            return config == null ? AppServer.Result.raw(404, "{\"error\":\"unknown position\"}")
                    : AppServer.Result.raw(200, config);
        });
    }

    /** The object under the member named id (strings skipped while its braces are counted), or null. */
    private static String find(String data, String id) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(id) + "\"\\s*:\\s*\\{").matcher(data);
        if (id.isEmpty() || !m.find()) {
            return null;
        }
        int start = m.end() - 1;
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < data.length(); i++) {
            char c = data.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return data.substring(start, i + 1);
            }
        }
        return null;
    }
}
