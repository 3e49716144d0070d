package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.BidCallback;
import unnamed.AccountLoginCallback;
import unnamed.UserInfo;

/**
 * The account module's service (ARouter provider): sign-in, the signed-in user and its ids.
 */
public interface IAccountService extends IProvider {

    void saveActivityChannel(String channel);

    String getActivityChannel();

    /** The channel the account was activated under. */
    String getChannelName();

    void alipayLogin(Context context, AlipayAuthCallback callback);

    void login(AccountLoginCallback callback);

    void loginWithoutCallback();

    void weixinLogin(Context context, BidCallback callback);

    String getAccountId();

    /** Keeps the account id the server gave on device activation. */
    void setAccountId(String accountId);

    String getUserId();

    UserInfo getUserInfo();

    String getToken();
}
