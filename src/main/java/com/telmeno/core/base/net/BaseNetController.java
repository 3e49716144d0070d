package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * Base of the core SDK's server clients: the context, the queue, and urls made of
 * base url + service name + path.
 */
public abstract class BaseNetController {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getRequestQueue(context);
    }

    protected String getBaseUrl() {
        return AppProcessName.getBaseUrl();
    }

    protected String getServiceName() {
        return "";
    }

    protected String getUrl(String path) {
        return AppProcessName.joinUrl(getBaseUrl(), getServiceName(), path);
    }

    protected String getUrl(String serviceName, String path) {
        return AppProcessName.joinUrl(getBaseUrl(), serviceName, path);
    }

    /** A builder of JSON requests on this controller's context. */
    protected Volley2HttpRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
