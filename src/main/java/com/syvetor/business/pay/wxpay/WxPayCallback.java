package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/** Told the outcome of one WeChat payment: a PayEvent.ResultCode and a message. */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
