/*
 * Wraps ARouter navigation: a route string is parsed as a Uri, built into a postcard and
 * navigated, with an optional transition in the activity variant. Both navigate methods share one
 * callback shape whose onLost reports the unmatched route through reportLostRoute. Both also turn
 * an exception thrown during navigation into a toast: the exception message in debug builds, a
 * fixed message otherwise. openWebPage and getFragment build from a path string and use neither
 * the callback nor the catch.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.TaskRunner;

public class RouterUtils {
    public static void navigateWithAnim(String host, Activity activity, int enterAnim, int exitAnim) {
        // The debug log runs before the empty check, so a null host is logged as the text null;
        // empty or null host then returns without navigating.
        if (DebugFlags.isDebug()) Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + host);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(host)).withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            reportLostRoute(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast uses the application context taken from the activity, and both branches
            // post it through TaskRunner.runInUiThread.
            Context ctx = activity.getApplicationContext();
            if (DebugFlags.isDebug()) {
                TaskRunner.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(ctx, e.getMessage());
                    }
                });
            } else {
                TaskRunner.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    // 根据路由地址跳转对应页面
    public static void navigate(String host, Context ctx) {
        // Same flow as navigateWithAnim without a transition; the passed context is used directly
        // for the toast.
        if (DebugFlags.isDebug()) Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + host);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(host)).navigation(ctx, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugFlags.isDebug()) {
                TaskRunner.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(ctx, e.getMessage());
                    }
                });
            } else {
                TaskRunner.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void openWebPage(String url, String title) {
        // Opens a fixed route with the title and url passed as string extras, calling navigation
        // without a context or callback.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), title)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .navigation();
    }

    public static Fragment getFragment(String host) {
        // The cast assumes the route resolves to an androidx Fragment; any other object type
        // throws ClassCastException here.
        Fragment fragment = (Fragment) ARouter.getInstance().build(host).navigation();
        return fragment;
    }

    /**
     * Sends an analytics event only in non-debug builds and only when the postcard carries a Uri;
     * the event holds the URI string plus a fixed second property. A JSONException is printed and
     * the event is dropped.
     */
    private static void reportLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugFlags.isDebug() && uri != null) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
