package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.RequestQueueFactory;

import org.json.JSONObject;

/** Sends user-profile properties of the analytics (e.g. AppStatsStore's flag) to the app's server. */
public final class SensorsDataReporter {
    /** Service and path of the property upload on the app's server (AppProcessName.getHost()). */
    public static final String PROPERTIES_SERVICE = "api/statistics";
    public static final String PROPERTIES_PATH = "properties";
    private static final SensorsDataReporter instance = new SensorsDataReporter();

    public static SensorsDataReporter getInstance() {
        return instance;
    }

    public void uploadProperties(JSONObject properties, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        String url = AppProcessName.joinUrl(AppProcessName.getHost(), PROPERTIES_SERVICE, PROPERTIES_PATH);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, properties, listener, errorListener);
        RequestQueueFactory.getRequestQueue(Utils.getApp()).add(request);
    }
}
