package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3, not served
 * by the registry here). Stetho shows traffic in Chrome's dev tools; with no inspector attached the
 * interceptor passes each call on unchanged, which this one does.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
