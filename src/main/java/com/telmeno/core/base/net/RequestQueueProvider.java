package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Second name of {@link RequestQueueFactory} used by some callers: hands out the same queue.
 */
public class RequestQueueProvider {

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        return RequestQueueFactory.getRequestQueue(context);
    }
}
