/*
 * Builds one loading dialog per activity lazily on the first showLoadingDialog call and reuses it
 * for later show and hide pairs. onDestroy dismisses it and drops the reference so the dialog does
 * not outlive the window.
 */
package com.syvetor.business.activity;

import android.app.Dialog;

import com.syvetor.business.dialog.BaseLoadingDialog;

/**
 * Activity that can show a loading dialog over its content.
 */
public class BaseLoadingActivity extends BaseActivity {
    protected Dialog loadingDialog;

    /**
     * Subclasses override this to supply another dialog. It is called only while loadingDialog is
     * still null, so at most once per activity until onDestroy clears it.
     */
    protected Dialog createDialog() {
        return new BaseLoadingDialog(this);
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (isLoadingDialogShow()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
