package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Sensors Analytics' SensorsDataAutoTrackHelper (calls its build plugin writes into the
 * app's code). Clicks are tracked as $AppClick events in SensorsDataAPI; loadUrl2 / postUrl2 replace
 * WebView.loadUrl / postUrl, so they load the page.
 */
public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        // This stub records only the view's class name and id, unlike the SDK's helper, which also
        // adds properties such as the element's text and its screen.
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                properties.put("$element_id", view.getId());
            }
        } catch (Exception ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", "Dialog");
            properties.put("$element_position", which);
        } catch (Exception ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url, additionalHttpHeaders);
        }
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
        if (webView instanceof WebView) {
            ((WebView) webView).postUrl(url, postData);
        }
    }
}
