/*
 * Lazily creates one process-wide instance that keeps the application context and hands each
 * request to the shared queue from RequestQueueFactory.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;

/**
 * Adds requests to the core SDK's queue ({@link RequestQueueFactory}).
 */
public class RequestManager {

    private static volatile RequestManager instance;
    private final Context context;

    private RequestManager(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static RequestManager getInstance(Context context) {
        // Double-checked locking on a volatile field; once the instance exists, the context passed
        // in later calls is ignored.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return RequestQueueFactory.getRequestQueue(context).add(request);
    }
}
