package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A request described by a {@link Builder} (url, method, JSON data, listeners, retry policy) that
 * makes its Volley request in {@link #buildRequest} and puts it on the builder's queue.
 *
 * @param <S> the concrete request type
 * @param <T> the type handed to the success listener
 */
public abstract class Volley2HttpRequest<S extends Volley2HttpRequest<S, T>, T> {

    /** Volley's "POST when there is a body, else GET". */
    public static final int METHOD_AUTO = Request.Method.DEPRECATED_GET_OR_POST;

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected JSONObject requestData;
    protected DefaultRetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;
    protected int requestType;

    @SuppressWarnings("unchecked")
    protected Volley2HttpRequest(Builder builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.requestData = builder.requestData;
        this.retryPolicy = builder.retryPolicy;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
        if (builder.method == METHOD_AUTO) {
            this.method = builder.requestData != null ? Request.Method.POST : Request.Method.GET;
        } else {
            this.method = builder.method;
        }
    }

    /** Makes the Volley request that carries this one; authToken and headers may be null. */
    protected abstract Request<?> buildRequest(String authToken, JSONObject headers);

    /** Sends the request: builds it and adds it to the queue. */
    public Request<?> request() {
        Request<?> request = buildRequest(null, null);
        requestQueue.add(request);
        return request;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    /**
     * Collects what a request needs. {@link #build()} hands over to {@link #build2()}.
     *
     * @param <R> the type handed to the success listener
     */
    public abstract static class Builder<R> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected JSONObject requestData;
        protected int method = METHOD_AUTO;
        protected DefaultRetryPolicy retryPolicy;
        protected Response.Listener<R> successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder<R> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<R> json(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder<R> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<R> success(Response.Listener<R> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<R> fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder<R> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Volley2HttpRequest build() {
            return build2();
        }

        public abstract Volley2HttpRequest build2();
    }
}
