/*
 * Keeps a single process-wide slot for the pending pay callback. The nested holder class creates
 * the instance when getInstance first runs, and each setHandler call replaces whatever callback
 * was there.
 */
package com.syvetor.business.pay.wxpay;

public class WxPayCallbackHolder {
    private WxPayCallback handler;

    public static class SingletonHolder{
        private static final WxPayCallbackHolder INSTANCE = new WxPayCallbackHolder();
    }

    public static WxPayCallbackHolder getInstance(){
        return WxPayCallbackHolder.SingletonHolder.INSTANCE;
    }

    public WxPayCallback getHandler(){
        return this.handler;
    }

    public void setHandler(WxPayCallback handler){
        this.handler = handler;
    }
}
