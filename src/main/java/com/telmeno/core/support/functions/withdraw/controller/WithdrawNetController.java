/*
 * Each request starts from NetParamsHelper's common parameters for the context, adds its own
 * fields, and posts the JSON through the base class's request builder under the "withdraw"
 * service. The raw JSON answer or the Volley error goes straight to the caller's listeners, so
 * parsing is left to the caller.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetParamsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the withdraw service: the withdraw options and records, binding a WeChat account, and
 * asking for a withdrawal to WeChat (type 1) or Alipay (type 2).
 */
public class WithdrawNetController extends BaseNetController {
    /**
     * getServiceName returns this, so every path below sits under this service.
     */
    static final String SERVICE = "withdraw";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    public void requestWithdrawList(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("list", params("type", type), listener, errorListener);
    }

    public void requestRecordList(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("records", params("type", type), listener, errorListener);
    }

    public void requestWithdrawByAccount(String appId, String appSecret, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = params("appId", appId);
        put(json, "appSecret", appSecret);
        post("bindWx", json, listener, errorListener);
    }

    /**
     * Here type goes out as a JSON number, whereas list and records send it as a string.
     */
    public void requestWithdrawByType(int type, String account, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = params("type", type);
        put(json, "account", account);
        put(json, "name", name);
        post("apply", json, listener, errorListener);
    }

    /**
     * A fresh common-parameter object plus one key; the other requests add further keys through
     * put.
     */
    private JSONObject params(String key, Object value) {
        JSONObject json = NetParamsHelper.getCommonParams(context);
        put(json, key, value);
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // With org.json, a null value removes the key instead of storing it, so a null account
            // or name is absent from the body.
            json.put(key, value);
        } catch (JSONException e) {
            // A failed put is only printed, so the request still goes out without that key.
            e.printStackTrace();
        }
    }

    /**
     * Every request is a POST with the JSON body, wiring the caller's listener and errorListener
     * directly.
     */
    private void post(String path, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(path)).json(json).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
