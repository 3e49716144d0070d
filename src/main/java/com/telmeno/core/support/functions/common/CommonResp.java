package com.telmeno.core.support.functions.common;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A plain result of a coin / withdraw request: a code and a message.
 */
public class CommonResp {
    /** Code given when a request failed without an answer from the server. */
    public static final int CODE_NO_RESPONSE = -1;

    private int code;
    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Turns a Volley failure into a CommonResp: the HTTP status (or -1) and the error's message. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error == null) {
            return new CommonResp(CODE_NO_RESPONSE, "");
        }
        NetworkResponse response = error.networkResponse;
        int code = response != null ? response.statusCode : CODE_NO_RESPONSE;
        String msg = error.getMessage() != null ? error.getMessage() : error.toString();
        return new CommonResp(code, msg);
    }

    @Override
    public String toString() {
        return "CommonResp{code=" + code + ", msg='" + msg + "'}";
    }
}
