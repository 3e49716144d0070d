package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Url, params and body of the account api's requests, made the way {@link RequestBuilder} makes
 * them for the other clients.
 */
public class NetParamUtils {

    private NetParamUtils() {
    }

    /** The url of function path fn of service servicePath on the app's host. */
    public static String buildUrl(String fn, String servicePath, boolean debug) {
        return RequestBuilder.buildPathUrlWithHost(fn, servicePath, debug);
    }

    /** The request envelope with the device params (android id included). */
    public static JSONObject getParamJson(Context context) {
        return getParamJson(context, true);
    }

    public static JSONObject getParamJson(Context context, boolean needAndroidId) {
        return RequestBuilder.buildEnvelopeWithId(context, needAndroidId);
    }

    /** The body the server expects around the params. */
    public static JSONObject buildBody(JSONObject params, boolean debug) {
        return RequestBuilder.wrapJsonPayload(params, debug);
    }

    /** The app's own segment of a url: its package name. */
    public static String getPathSegment(Context context) {
        return context.getPackageName();
    }
}
