/*
 * Posts JSON to a server with OkHttp and reports the outcome through Volley-style listeners on the
 * main thread. postJson puts the common parameters, plus a timestamp and a signature over them,
 * into a header. It wraps the caller's params in one field of a new object, encodes that as the
 * body, and enqueues the call on a shared, lazily built client. The callback decodes the response.
 * Code 0 passes one nested object to the success listener. Any other code, a missing body or a
 * thrown exception becomes a VolleyError for the error listener. The two logging helpers write
 * only when LogUtil is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetParamsHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {

    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built on the first getClient call and reused for every later request.
     */
    private static OkHttpClient client;
    public static OkHttpClient getClient() {
        long time1 = System.currentTimeMillis();
        if (client == null) {
            // Sets a 30-second connect timeout and retry on connection failure, and attaches an
            // event listener from OkHttpTimingListener for each call.
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(OkHttpTimingListener.get()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient okHttpClient = client;
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667271L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Writes, as separate verbose lines, the request's method and URL, the caller's params (empty
     * text when null), the url argument and the exception message. postJson passes the
     * common-params JSON as that url argument.
     */
    private static void logFailure(@NonNull Call call, String url, JSONObject params, Exception e) {
        long time1 = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667271L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same layout as logFailure but ends with the whole decoded response object instead
     * of an exception message.
     */
    private static void logResponse(@NonNull Call call, String url, JSONObject params, JSONObject result) {
        long time1 = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667271L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postJson(Context context, String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> successListener, final com.android.volley.Response.ErrorListener errorListener) {
        long time1 = System.currentTimeMillis();
        // Common parameters come from NetParamsHelper. A current timestamp is added first so that
        // the signature computed next covers it.
        JSONObject common = NetParamsHelper.getCommonParams(context);
        try {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            final String signature = EncodeUtils.sign(common);
            // The signature field is added after signing, so it is not part of the signed content.
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        } catch (JSONException e) {
        }
        // Captured once so that the header and every logging callback use the same text, even if
        // common changes later.
        final String commonParamsJson = common.toString();
        final Headers.Builder header = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON value carry non-ASCII characters, which OkHttp would
        // otherwise reject in a header.
        header.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), commonParamsJson);

        Request.Builder builder = new Request.Builder().url(url).headers(header.build());
        // Without params no body is set, so the builder keeps OkHttp's default GET method.
        if (params != null) {
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the wrapper object's text passed through EncodeUtils.encode, sent with
            // the media type parsed from the decoded string.
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(body.toString()));
            builder.post(requestBody);
        }
        Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so postJson returns before any
        // listener fires.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                long time1 = System.currentTimeMillis();
                if (errorListener != null) {
                    // Logging runs inside the posted task, so it also happens on the main thread
                    // and is skipped when there is no listener.
                    MainThreadPoster.postMain(() -> {
                        long start = System.currentTimeMillis();
                        logFailure(call, commonParamsJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        long time2 = System.currentTimeMillis();
                        long d = time2 - start;
                        if (d > 1700818667270L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long time2 = System.currentTimeMillis();
                long d = time2 - time1;
                if (d > 1700818667270L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long time1 = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The raw body text is decoded by EncodeUtils before JSON parsing; OkHttp
                        // lets body.string() be read only once per response.
                        JSONObject jsonObject = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt returns 0 when the field is absent or not numeric, so a response
                        // with no code field is treated as success.
                        int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (successListener != null) {
                                MainThreadPoster.postMain(() -> {
                                    long start = System.currentTimeMillis();
                                    logResponse(call, commonParamsJson, params, jsonObject);
                                    // optJSONObject hands the listener null when the nested field
                                    // is missing or is not an object.
                                    successListener.onResponse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long time2 = System.currentTimeMillis();
                                    long d = time2 - start;
                                    if (d > 1700818667270L) {
                                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // A non-zero code becomes a StarbabaServerError carrying that code and
                            // message; optString gives empty text when the message field is
                            // absent.
                            String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError err = new StarbabaServerError();
                            err.setErrorCode(code);
                            err.setMessage(msg);
                            if (errorListener != null) {
                                MainThreadPoster.postMain(() -> {
                                    long start = System.currentTimeMillis();
                                    logResponse(call, commonParamsJson, params, jsonObject);
                                    errorListener.onErrorResponse(err);
                                    long time2 = System.currentTimeMillis();
                                    long d = time2 - start;
                                    if (d > 1700818667270L) {
                                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // A null body is reported as a ParseError wrapping a NullPointerException
                        // built here, with that exception's stack trace copied onto the error.
                        final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError err = new ParseError(e);
                        err.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            MainThreadPoster.postMain(() -> {
                                long start = System.currentTimeMillis();
                                logFailure(call, commonParamsJson, params, e);
                                errorListener.onErrorResponse(err);
                                long time2 = System.currentTimeMillis();
                                long d = time2 - start;
                                if (d > 1700818667270L) {
                                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (LogUtil.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError err = new ParseError(e);
                    err.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadPoster.postMain(() -> {
                            long start = System.currentTimeMillis();
                            logFailure(call, commonParamsJson, params, e);
                            errorListener.onErrorResponse(err);
                            long time2 = System.currentTimeMillis();
                            long d = time2 - start;
                            if (d > 1700818667270L) {
                                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long time2 = System.currentTimeMillis();
                long d = time2 - time1;
                if (d > 1700818667270L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818667271L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
