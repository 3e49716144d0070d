package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The core SDK's one Volley queue, made on first use from the application context.
 */
public class RequestQueueFactory {

    private static RequestQueue requestQueue;

    private RequestQueueFactory() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
