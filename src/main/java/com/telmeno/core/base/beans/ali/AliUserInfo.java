package com.telmeno.core.base.beans.ali;

/**
 * The Alipay account a sign-in bound: Alipay's user id and the auth code it gave.
 */
public class AliUserInfo {
    private String userId;
    private String authCode;

    public AliUserInfo(String userId, String authCode) {
        this.userId = userId;
        this.authCode = authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
