package com.syvetor.business.router.account.alipay;

/**
 * The Alipay account an authorisation gave: its open id and user id.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
