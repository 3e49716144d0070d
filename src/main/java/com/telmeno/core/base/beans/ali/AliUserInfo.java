package com.telmeno.core.base.beans.ali;

/**
 * The Alipay account a sign-in bound: Alipay's user id.
 */
public class AliUserInfo {
    private String userId;

    public AliUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
