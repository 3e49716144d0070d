package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the answer of Alipay's AuthTask.authV2: the map's "resultStatus", "result" and "memo", and in
 * "result" (a "key=value&key=value" string) the result code, the open id and the user id.
 */
public class AuthResult {
    private final String resultStatus;
    private final String memo;
    private final Map<String, String> result = new HashMap<>();

    /**
     * @param rawResult    the map authV2 returned
     * @param removeBraces whether values in "result" are wrapped in quotes or braces to strip
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBraces) {
        if (rawResult == null) {
            resultStatus = null;
            memo = null;
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String text = rawResult.get("result");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBraces) {
                value = strip(value);
            }
            result.put(pair.substring(0, eq), value);
        }
    }

    private static String strip(String value) {
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("{") && value.endsWith("}"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /** Alipay's open id of the user. */
    public String getAlipayOpenId() {
        return result.get("alipay_open_id");
    }

    /** The result code inside "result" (200 when the authorisation succeeded). */
    public String getResultCode() {
        return result.get("result_code");
    }

    /** The "resultStatus" (9000 success, 6001 cancelled, 4000 failed, 8000 processing). */
    public String getResultStatus() {
        return resultStatus;
    }

    /** Alipay's user id. */
    public String getUserId() {
        return result.get("user_id");
    }
}
