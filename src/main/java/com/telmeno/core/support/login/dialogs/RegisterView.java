package com.telmeno.core.support.login.dialogs;

/**
 * A screen that takes the answer of a real-name registration.
 */
public interface RegisterView {
    void showInputInvalid();

    void showIdCardError(String msg);

    void showAgreementTip();

    void showRegisterError(String msg);

    void onRegisterSuccess();

    void close();
}
