package com.syvetor.business.router.account.other;

/**
 * Listener of a login started from a page: which way the user logs in, and a failure.
 */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStyle(LOGIN_STYLE style);

    void onError();
}
