package com.syvetor.business.utils;

import android.content.Context;

import com.syvetor.business.net.RequestBuilder;

/**
 * The app's environment for its account requests: the application context and this device's id.
 */
public final class AppEnv {

    private AppEnv() {
    }

    public static Context getContext() {
        return AppHelper.getApplication();
    }

    /** The device id the app sends to its server (RequestBuilder.getDeviceId). */
    public static String getDeviceId() {
        return RequestBuilder.getDeviceId(getContext());
    }
}
