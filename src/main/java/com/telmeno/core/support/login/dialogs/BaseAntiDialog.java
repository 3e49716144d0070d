package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.telmeno.core.support.api.AntiAddictionAPI;

/**
 * Base of the anti-addiction dialogs: a non-cancelable dialog with the subclass's layout, shown over
 * the Activity in front (the one AntiAddictionAPI tracks). Without an Activity in front nothing is shown.
 */
public abstract class BaseAntiDialog {
    private Dialog dialog;
    protected View rootView;

    /** The layout this dialog shows. */
    protected abstract int getLayoutId();

    /** Looks up the layout's views and sets their listeners. */
    protected abstract void onBindView(View root);

    public void show() {
        Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
            dialog.setContentView(getLayoutId());
            rootView = dialog.getWindow().getDecorView();
            onBindView(rootView);
            dialog.setOnShowListener(d -> onShown());
            dialog.setOnDismissListener(d -> onDismissed());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void onShown() {
    }

    protected void onDismissed() {
    }
}
