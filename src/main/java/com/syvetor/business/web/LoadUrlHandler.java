/*
 * Turns a JavaScript bridge call into a page load in the interface's web view. The JSON parameter
 * is extended by fillParams, serialized between two decoded strings to form the URL, then loaded
 * and passed to the Sensors Data tracking helper.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

class LoadUrlHandler extends BaseWebInterface.JsCallHandler{

    final BaseWebInterface webInterface;

    LoadUrlHandler(BaseWebInterface baseWebInterface) {
        baseWebInterface.super();
        this.webInterface = baseWebInterface;
    }

    @Override
    public void handle(String parameter) {
        DWebView webView = webInterface.getWebView();
        // Without a web view, the call is dropped before any parsing.
        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                // This runs before toString so that any fields it adds end up in the URL.
                fillParams(jsonObject);
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView,url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
