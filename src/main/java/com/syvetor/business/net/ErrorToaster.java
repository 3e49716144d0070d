/*
 * Turns an exception into a short user-facing toast and reports whether it was a Volley error.
 * Every entry point funnels into showErrorMessage, which picks text by error subclass, falls back
 * to a generic network string, then shows the toast directly on the main thread or passes it to
 * TaskRunner.post otherwise.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils2;
import com.telmeno.core.base.net.StarbabaServerError;
import com.syvetor.business.R;

import unnamed.TaskRunner;

public class ErrorToaster {

    public static boolean showError(Context context, Exception error) {
        return showErrorMessage(context, error, null);
    }

    /**
     * Returns true only when error is a VolleyError; a null context returns false and shows
     * nothing.
     */
    public static boolean showErrorMessage(final Context context, Exception error, String customMessage) {
        String message = customMessage;
        if (context == null) {
            return false;
        }
        boolean isVolleyError = false;
        // For any VolleyError the customMessage is overwritten, so it is only shown for null or
        // non-Volley errors.
        if (error != null && error instanceof VolleyError) {
            isVolleyError = true;
            // Checked first so this error's own message wins; if that message is null or blank,
            // the fallback below replaces it.
            if (error instanceof StarbabaServerError) {
                message = ((StarbabaServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                message = context.getString(R.string.network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                message = context.getString(R.string.net_work_error);
            } else if (error instanceof AuthFailureError) {
                message = context.getString(R.string.net_work_error);
            } else {
                message = context.getString(R.string.net_work_error);
            }
        }
        // Whitespace-only text counts as empty, so "  " becomes the generic network error string.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(context, message, Toast.LENGTH_SHORT).show();
            return isVolleyError;
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final String finalMessage = message;
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                Context context1 = context;
                if (context1 != null) {
                    ToastUtils2.makeText(context1, finalMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return isVolleyError;
    }

    /**
     * A non-Exception object such as a String is treated as a null error, so the generic message
     * shows and false is returned.
     */
    public static boolean showErrorObject(Context context, Object error) {
        Exception e = null;
        if (error != null && (error instanceof Exception)) {
            e = (Exception) error;
        }
        return showErrorMessage(context, e, null);
    }
}
