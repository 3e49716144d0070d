package com.telmeno.core.support.login.dialogs;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.R;

/**
 * Listener of a login started without a login screen (the device account's login): it stands where a
 * {@link LoginView} would, so an error, a refused input included, reaches {@link #onResult} and a success
 * {@link #onConfirm}.
 */
public interface DialogListener extends LoginView {
    void onResult(String resp);

    void onCancel();

    void onConfirm();

    void onShow();

    void onDismiss();

    @Override
    default void showError(String msg) {
        onResult(msg);
    }

    @Override
    default void onLoginSuccess() {
        onConfirm();
    }

    @Override
    default void showAgreementTip() {
        onResult(Utils.getApp().getString(R.string.anti_tip_agreement));
    }

    @Override
    default void showEmptyInputTip() {
        onResult(Utils.getApp().getString(R.string.anti_tip_empty_input));
    }
}
