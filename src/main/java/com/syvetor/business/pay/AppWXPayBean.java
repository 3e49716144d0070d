package com.syvetor.business.pay;

/** The server's WeChat Pay order, as WxPayHelper.startPay turns it into a PayReq. */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
