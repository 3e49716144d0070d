/*
 * Volley JSON request that treats the response's meta object as the real outcome. deliverResponse
 * passes a parsed response on only when meta status equals STATUS_SUCCESS and its error code is 0;
 * otherwise it delivers a CommonServerError from buildServerError. Each request gets a 10-second
 * timeout with no retries, keeps its URL and body text for logging, and passes responses to
 * CrashLogManager. Debug logging is gated on DebugFlags.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LoggerFacade;

public class ServerJsonRequest extends JsonObjectRequest {

    public static final int STATUS_SUCCESS = 1;
    private String requestBody;
    /**
     * False unless set through setJsonMode, which newJsonRequest does; it only selects what
     * getBodyContentType returns.
     */
    private boolean jsonMode = false;
    private String url;

    public ServerJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.url = url;
        // The replacement object only affects the stored and logged text; super has already
        // received the original argument.
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        LogUtils.logJson(requestBody.toString());
        applyRetryPolicy();
    }

    public ServerJsonRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        // Unlike the other constructor, a null body is stored as the text null and nothing is
        // logged.
        this.requestBody = String.valueOf(requestBody);
        applyRetryPolicy();
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject rsp, JSONObject error, int status) {
        // Missing fields default to 0 and to empty text through optInt and optString.
        int errorCode = error.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = error.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Error code 4 is also shown to the user as a toast with the server message; other codes
        // only reach the error listener.
        if (errorCode == 4) {
            ToastUtils2.showToast(AppHelper.getApplication(), errorMsg);
        }

        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(errorMsg);

        if (DebugFlags.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMsg + "   " + url);
        }

        // The response is logged here in every case, not only when debugging, before the error is
        // returned.
        CrashLogManager.getInstance().logResponse(url, requestBody, rsp);
        return serverError;
    }

    private void applyRetryPolicy() {
        // Sets a 10000 ms timeout, 0 retries and a backoff multiplier of 0, so a slow request
        // fails after one 10-second attempt.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0f);
        setRetryPolicy(policy);
    }

    public static ServerJsonRequest newJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, body, listener, errorListener);
        jsonRequest.setJsonMode(true);
        return jsonRequest;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure while reading the bytes or parsing the JSON becomes a ParseError rather
            // than a thrown exception.
            String jsonString = FileUtils.readBytesAsString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(final JSONObject response) {
        try {
            LogUtils.logJson(response.toString());
            // getJSONObject throws when meta is missing, which reaches the catch and delivers a
            // ParseError.
            JSONObject meta = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = meta.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // For example, status 1 with no error code passes, while status 1 with error code 5,
            // or status 0, goes to the error listener.
            if (status == STATUS_SUCCESS && errorCode == 0) {
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(url, requestBody, response, meta, status));
            }

            if (DebugFlags.isEnabled()) {
                int httpStatus = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (httpStatus > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + httpStatus + "   " + getUrl());
                }
            }

            CrashLogManager.getInstance().logServerErrorResponse(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    public void setJsonMode(boolean jsonMode) {
        this.jsonMode = jsonMode;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Delivers to the listener first; the formatting and saving below run only when DebugFlags
        // is enabled.
        super.deliverError(error);

        if (DebugFlags.isEnabled()) {
            String newString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url,
                    requestBody, error.toString());
            LoggerFacade.logObject(newString);

            CrashLogManager.getInstance().saveErrorLog(url, newString);
        }
    }

    @Override
    public String getBodyContentType() {
        // Both branches append getParamsEncoding to a decoded prefix; jsonMode only chooses which
        // prefix.
        if (jsonMode) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
    }
}
