package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app's network models (e.g. statistics): the context, the app's Volley queue and the
 * model's name, which is the path of its service.
 */
public class BaseNetModel {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseNetModel(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueues.getContextQueue(context);
    }

    protected String getModelName() {
        return "";
    }
}
