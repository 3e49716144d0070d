package com.telmeno.core.support.login.dialogs;

/**
 * A screen that takes the answer of a login request.
 */
public interface LoginView {
    void showError(String msg);

    void onLoginSuccess();

    void showAgreementTip();

    void showEmptyInputTip();
}
