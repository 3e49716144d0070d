/*
 * Makes a Volley StringRequest from the settings its Builder gathered, so the answer reaches the
 * success listener as raw text. Any JSON data is posted as a UTF-8 body, and request() in the base
 * class puts it on the shared queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request whose answer is handed over as text (win/loss notices, report urls, plain JSON text).
 * With JSON data it posts the data as the body.
 */
public class HttpRequest extends Volley2HttpRequest<HttpRequest, String> {

    protected HttpRequest(Builder builder) {
        super(builder);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** Same as {@link #builder(Context)}. */
    public static Builder requestBuilder(Context context) {
        return builder(context);
    }

    @Override
    protected Request<?> buildRequest(String authToken, JSONObject headers) {
        // Read once here, so the body is the data this request held when buildRequest ran.
        final JSONObject data = requestData;
        StringRequest request = new StringRequest(method, url, successListener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Null data means no body; under METHOD_AUTO the base constructor has then already
                // picked GET.
                return data == null ? null : data.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Without a policy of its own, the request keeps Volley's default retry behaviour.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends Volley2HttpRequest.Builder<String> {

        protected Builder(Context context) {
            super(context, RequestQueueFactory.getRequestQueue(context));
        }

        @Override
        public Volley2HttpRequest build2() {
            // build() on the base builder lands here, so each call makes a new request from the
            // builder's current settings.
            return new HttpRequest(this);
        }
    }
}
