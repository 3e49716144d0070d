/*
 * Gives fragments a loading dialog created on first use: showLoadingDialog and setDialogMessage
 * build it through createDialog, hideLoadingDialog dismisses it only while it is showing, and
 * onDestroy dismisses it and drops the reference so it does not outlive the fragment.
 */
package com.syvetor.business.fragment;

import android.app.Dialog;

import com.syvetor.business.dialog.BaseLoadingDialog;

public abstract class BaseLoadingFragment extends BaseFragment {
    protected Dialog loadingDialog;

    /** The page does not take the back key: the activity handles it. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Override to supply another dialog; setDialogMessage only sets the text when the dialog is a
     * BaseLoadingDialog.
     */
    protected Dialog createDialog() {
        return new BaseLoadingDialog(getContext());
    }

    public void hideLoadingDialog() {
        if (isLoadingDialogShow()) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void setDialogMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (loadingDialog instanceof BaseLoadingDialog) {
            ((BaseLoadingDialog) loadingDialog).setMessage(msg);
        }

    }

    public void showLoadingDialog() {
        if (isDetached()) {
            return;
        }
        if (loadingDialog == null)
            loadingDialog = createDialog();
        // Calling show again while the dialog is visible does nothing.
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }
}
