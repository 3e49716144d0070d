/*
 * Makes a Volley JsonObjectRequest from its Builder's url, method, JSON data and listeners, so the
 * success listener gets the answer parsed as a JSON object. The builder always takes the core's
 * shared queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A request whose answer is handed over as a JSON object.
 */
public class NetRequest extends Volley2HttpRequest<NetRequest, JSONObject> {

    protected NetRequest(Builder builder) {
        super(builder);
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected Request<?> buildRequest(String authToken, JSONObject headers) {
        // JsonObjectRequest sends requestData as the JSON body when it is not null; method was
        // already resolved by the base constructor.
        JsonObjectRequest request = new JsonObjectRequest(method, url, requestData, successListener, errorListener);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends Volley2HttpRequest.Builder<JSONObject> {

        protected Builder(Context context) {
            super(context, RequestQueueFactory.getRequestQueue(context));
        }

        @Override
        public Volley2HttpRequest build2() {
            return new NetRequest(this);
        }
    }
}
