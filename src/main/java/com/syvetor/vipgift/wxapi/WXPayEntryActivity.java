package com.syvetor.vipgift.wxapi;

/**
 * WeChat hands pay results to {@code <app package>.wxapi.WXPayEntryActivity}; the business module's
 * abstract WXPayEntryActivity does the work (parse, tell the WxPayCallback, post a PayEvent).
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
