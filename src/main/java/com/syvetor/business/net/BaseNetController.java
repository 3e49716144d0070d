package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app's server clients: the context, the app's Volley queue and the path of the
 * client's service. Subclasses name the path by overriding {@link #getApiPath()} or
 * {@link #getUrlPath()}; getBaseUrl/getHost/getServiceName are that same path under the names
 * their callers use.
 */
public abstract class BaseNetController {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueues.getContextQueue(context);
    }

    protected String getApiPath() {
        return "";
    }

    protected String getUrlPath() {
        return getApiPath();
    }

    protected String getBaseUrl() {
        return getUrlPath();
    }

    protected String getHost() {
        return getUrlPath();
    }

    protected String getServiceName() {
        return getUrlPath();
    }
}
