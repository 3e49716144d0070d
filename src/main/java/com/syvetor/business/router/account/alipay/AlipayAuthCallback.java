package com.syvetor.business.router.account.alipay;

/**
 * Listener of an Alipay authorisation.
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean alipayAuthBean);

    void onCancel();

    void onError(String errorMessage);
}
