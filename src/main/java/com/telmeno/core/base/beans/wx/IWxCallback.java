package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Listener of a WeChat login: the raw WeChat answer, the authorisation result, and the account the
 * server made of it.
 */
public interface IWxCallback {
    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
