/*
 * Packs text as gzip and then Base64 without line breaks, unpacks that same form, and signs a JSON
 * object's params with MD5. decode is the inverse of encode. Because keys are sorted first, a
 * signature depends only on the keys and values, not on their insertion order.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The core SDK's body codec and param signature: bodies are packed as gzip + Base64 (the server
 * replacement reads and answers that packing), params are signed by the MD5 of their sorted
 * key=value pairs.
 */
public class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * All writes go to memory, and an IOException becomes an IllegalStateException, so callers
     * need no checked handling.
     */
    public static String encode(String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer, so toByteArray runs only after this
            // block; reading the bytes earlier would give incomplete data.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String packed) throws IOException {
        // trim drops surrounding whitespace, and Base64.DEFAULT also accepts line breaks inside
        // the text. Data that is not gzip throws an IOException to the caller.
        byte[] zipped = Base64.decode(packed.trim(), Base64.DEFAULT);
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = gzip.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** MD5 (lowercase hex) of "k1=v1&k2=v2..." over the params sorted by key. */
    public static String sign(JSONObject params) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // {"b":2,"a":1} and {"a":1,"b":2} both sign the text "a=1&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // The value is appended as its string form, so JSONObject.NULL becomes "null" and a
            // nested object becomes its JSON text.
            sb.append(key).append('=').append(params.opt(key));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so the result is always 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
