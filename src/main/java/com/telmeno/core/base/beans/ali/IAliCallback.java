package com.telmeno.core.base.beans.ali;

/**
 * Listener of an Alipay sign-in.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliUserInfo aliUserInfo);

    void onLoginFailure(String errorMsg);
}
