/*
 * Posts a token and the app's package name as JSON to the black-package endpoint, using a new
 * thread for each call. It then hands the parsed answer, or the failure, to the caller's listeners
 * on the main thread. A non-200 status and a body that is not JSON both reach errorListener as a
 * VolleyError.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.ActivateHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device-risk token (from the device-id SDK) to the server's black-package endpoint;
 * answers on the main thread.
 */
public class BlackPkgNetController {

    /** Path of the black-package endpoint under AdCoreConfig.getHost(). */
    public static final String BLACK_PKG_PATH = "/api/device/blackPkg";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BlackPkgNetController(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by this
        // controller.
        this.context = context.getApplicationContext();
    }

    /** Posts the token; listener gets the answer's JSON, errorListener any failure (both may be null). */
    public void r(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = ActivateHttp.url(AdCoreConfig.getHost(), BLACK_PKG_PATH);
        final JSONObject body = new JSONObject();
        try {
            // A null token is sent as an empty string, so the body always carries the key.
            body.put("token", token == null ? "" : token);
            body.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call starts its own thread, so answers of several calls may arrive in any order.
        new Thread(() -> {
            ActivateHttp.Result result = ActivateHttp.postJson(url, body.toString());
            try {
                if (result.code != 200) {
                    // A non-200 status takes the same path as a parse failure; a 500, for example,
                    // reaches errorListener as "status 500".
                    throw new VolleyError("status " + result.code);
                }
                JSONObject answer = new JSONObject(result.body);
                if (listener != null) {
                    mainHandler.post(() -> listener.onResponse(answer));
                }
            } catch (VolleyError | JSONException e) {
                // A JSONException is wrapped, so errorListener always receives a VolleyError.
                VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onErrorResponse(error));
                }
            }
        }).start();
    }
}
