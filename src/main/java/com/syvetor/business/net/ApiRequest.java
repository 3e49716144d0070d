/*
 * Sends JSON bodies with OkHttp asynchronously and turns each reply into either a success callback
 * or a CommonServerError for a Volley-style error listener. postJson forwards to postJsonRequest
 * with encryption on. postJsonRequest builds the request, optionally passes the body through
 * GZEncodeUtils.aEn3, enqueues it on a shared client created on first use, and returns the
 * enqueued Call. When a reply arrives, its body is parsed, decoded first when needed, and then an
 * inner object is read. Its status and code fields pick the success or error path, and the
 * debug-gated logging helpers run before the listeners.
 */
package com.syvetor.business.net;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

public class ApiRequest {
    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by every request once created. getClient builds it on first use with a 10-second
     * connect timeout and retry on connection failure, and later calls reuse the same client.
     */
    private static OkHttpClient httpClient = null;
    /**
     * The reply's status field must equal this, with a data code of 0, for onResponse to hand the
     * result to the success listener.
     */
    public static final int SUCCESS_CODE = 1;

    private static OkHttpClient getClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }

    /**
     * Called on transport failures, parse failures and empty bodies, and does nothing when debug
     * is off. requestData may be null, in which case the body part of the text is left empty.
     */
    private static void logFailure(@NonNull Call call, JSONObject requestData, Exception exception) {
        if (DebugFlags.isDebug()) {
            // The log lines are built but not printed
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String requestMethod = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            String requestBody = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestData == null) ? "" : requestData.toString());
            String failureText = StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage();
            String logFooter = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Same debug gating as logFailure, but used for replies that parsed, whether they succeeded or
     * carried a server error.
     */
    private static void logResponse(@NonNull Call call, JSONObject requestData, JSONObject responseData) {
        if (DebugFlags.isDebug()) {
            // The log lines are built but not printed
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String requestMethod = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            String requestBody = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestData == null) ? "" : requestData.toString());
            String responseText = StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData;
            String logFooter = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Turns the inner data object of a non-success reply into an error. The numeric code and
     * message come from its fields, status carries successCode as read, and response holds the
     * full reply text. Missing fields fall back to 0 from optInt and the empty string from
     * optString.
     */
    private static CommonServerError buildServerError(JSONObject dataObject, String responseData, int successCode) {
        int errorCode = dataObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = dataObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObject);
        error.setStatus(successCode);
        error.setErrorCode(errorCode);
        error.setMessage(errorMessage);
        error.setResponse(responseData);
        return error;
    }

    /**
     * Encrypted form of postJsonRequest, with the same listeners and returned Call.
     */
    public static Call postJson(String url,
                                final JSONObject dataObject,
                                final Response.Listener<JSONObject> listener,
                                final Response.ErrorListener errorListener) {
        return postJsonRequest(true, url, dataObject, listener, errorListener);
    }

    public static Call postJsonRequest(final boolean encrypt,
                                       String url,
                                       final JSONObject dataObject,
                                       final Response.Listener<JSONObject> listener,
                                       final Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder()
                .url(url);
        // With a null dataObject no body is attached, so OkHttp's builder keeps its default GET
        // method.
        if (dataObject != null) {
            MediaType type = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody body;
            if (encrypt) {
                // The JSON text goes through GZEncodeUtils.aEn3, and that output becomes the body
                // under the same media type.
                body = RequestBody.create(GZEncodeUtils.aEn3(dataObject.toString()), type);
            } else {
                body = RequestBody.create(dataObject.toString(), type);
            }
            builder.post(body);
        }
        final Request request = builder.build();
        final Call call = getClient().newCall(request);
        // enqueue runs the request on OkHttp's dispatcher threads, so both callbacks and the
        // listeners they call run off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                ApiRequest.logFailure(call, dataObject, e);
                if (errorListener != null) {
                    // Transport failures carry only the exception text as response; no status,
                    // code or message is set.
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                // These hold the parse outcome. A non-null err means some step threw, and the
                // branches below choose the callback from it.
                Exception err = null;
                int dataCode = 0;
                JSONObject data = null;
                int successCode = 0;
                JSONObject result = null;
                final ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // string() reads the whole body in one go.
                        String bodyStr = body.string();
                        if (encrypt) {
                            // Even with encryption requested, a body that starts and ends with the
                            // two decoded markers is parsed directly as JSON. Any other body is
                            // passed through aDe3 first.
                            if (bodyStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && bodyStr.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                result = new JSONObject(bodyStr);
                            } else {
                                try {
                                    String decryptStr = GZEncodeUtils.aDe3(bodyStr);
                                    result = new JSONObject(decryptStr);
                                } catch (JSONException ignored) {
                                    result = new JSONObject(bodyStr);
                                }
                            }
                        } else {
                            result = new JSONObject(bodyStr);
                        }
                        // getJSONObject throws when the field is absent or not an object, which
                        // sends the reply down the error path. The two optInt reads default to 0
                        // instead of throwing.
                        data = result.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        successCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        dataCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        err = e;
                    }
                    if (err != null) {
                        // Parse failures report only the exception text as message.
                        final CommonServerError serverError = new CommonServerError();
                        serverError.setMessage(err.toString());
                        ApiRequest.logFailure(call, dataObject, serverError);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(serverError);
                        }
                    } else if (successCode == SUCCESS_CODE && dataCode == 0) {
                        logResponse(call, dataObject, result);
                        if (listener != null) {
                            listener.onResponse(result);
                        }
                    } else {
                        logResponse(call, dataObject, result);
                        if (errorListener != null) {
                            CommonServerError error = buildServerError(data, result.toString(), successCode);
                            errorListener.onErrorResponse(error);
                        }
                    }
                } else {
                    // A response with no body is reported through the error listener with a fixed
                    // decoded message.
                    final CommonServerError emptyBodyError = new CommonServerError();
                    emptyBodyError.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ApiRequest.logFailure(call, dataObject, emptyBodyError);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(emptyBodyError);
                    }
                }
            }
        });
        return call;
    }
}
