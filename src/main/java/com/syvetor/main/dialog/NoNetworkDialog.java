package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * Tells the user there is no network; "retry" closes it and asks the caller to try again.
 */
public class NoNetworkDialog extends Dialog {

    private final NoNetworkCallback callback;

    private NoNetworkDialog(Context context, NoNetworkCallback callback) {
        super(context);
        this.callback = callback;
        setCanceledOnTouchOutside(false);
    }

    /** Shows the dialog over context (an Activity that is not finishing; otherwise nothing is shown). */
    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new NoNetworkDialog(context, callback).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_no_network);
        findViewById(R.id.main_no_network_retry).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onRetry();
            }
        });
    }
}
