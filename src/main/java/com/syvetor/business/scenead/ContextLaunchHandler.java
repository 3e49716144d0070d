/*
 * Builds a JSON payload from a fixed decoded key/value pair, adds the launch params under another
 * key when they exist, and passes the text to AdRouteUtils.dispatchPayload with the application
 * context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRouteUtils;

public class ContextLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchParamsBean launchParamsBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null params are left out rather than stored. A JSONException is printed and the
            // dispatch is skipped.
            if (launchParamsBean.params != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchParamsBean.params);
            }
            AdRouteUtils.dispatchPayload(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
