/*
 * Sends a JSON body by HTTP POST over a blocking HttpURLConnection and returns the status code
 * with the response body as text; url joins a host and a path for the activation endpoints. read
 * drains the chosen stream in 4096-byte chunks, decodes it as UTF-8 and closes it afterwards.
 */
package com.telmeno.core.deviceActivate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A JSON POST over HTTP, used by the activation requests (call it off the main thread). */
public final class ActivateHttp {

    public static final class Result {
        public final int code;
        public final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private ActivateHttp() {
    }

    /** host (with or without a trailing "/") joined with path (starting with "/"). */
    public static String url(String host, String path) {
        String base = host == null ? "" : host.trim();
        // Strips every trailing slash so the join has exactly one: host "h//" with path "/a" gives
        // "h/a"; a null host leaves the path alone.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

    /** Posts json to url; code is -1 (and body "") when the server cannot be reached. */
    public static Result postJson(String url, String json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each connect attempt and each blocking read gives up after ten seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above keep their body on the error stream, which can be null; then
            // the body is "".
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new Result(code, in == null ? "" : read(in));
        } catch (IOException | IllegalArgumentException e) {
            return new Result(-1, "");
        } finally {
            // Disconnects on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = input.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return buf.toString(StandardCharsets.UTF_8.name());
        }
    }
}
