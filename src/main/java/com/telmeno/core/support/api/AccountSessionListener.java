package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * Listener of the anti-addiction account session: dialogs opened/closed, login, logout, registration.
 */
public interface AccountSessionListener {
    void onStart();

    void onEnd();

    void onLoginFail(String msg);

    void onLoginSuccess(GameAccountLoginResponse response);

    void onLogout();

    void onRegisterSuccess();
}
