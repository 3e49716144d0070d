/*
 * Receives WeChat SDK callbacks for the pay flow: on create and on each new intent, the IWXAPI
 * parses the launching intent and calls onReq or onResp. onResp hands the parsed result to the
 * callback parked by WxPayHelper.startPay, shows it as a toast, posts it as a PayEvent, clears the
 * slot and closes. With no callback parked, it only shows the error text of a pay response.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.utils.AppHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppBuildValues;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, AppBuildValues.wxAppId);
        api.handleIntent(getIntent(), this);
    }

@Override
protected void onNewIntent(Intent intent) {
    // Passes the intent to the analytics tracking helper before normal handling.
    PushAutoTrackHelper.onNewIntent(this, intent);
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest launch before the SDK parses it.
    this.setIntent(intent);
    api.handleIntent(intent, this);
}

@Override
public void onReq(BaseReq baseReq) {
        // 暂不处理
    }

@Override
public void onResp(BaseResp baseResp) {
        // A null handler means no pay started through WxPayHelper is waiting, so the result is
        // neither delivered nor posted.
        if (WxPayCallbackHolder.getInstance().getHandler() != null) {
            Pair<Integer, String> resultPair = WxPayHelper.parseResp(baseResp);
            WxPayCallbackHolder.getInstance().getHandler().onResult(resultPair);

            ToastUtils2.showToast(AppHelper.getApplication(), resultPair.second);

            WxPayHelper.postPayEvent(resultPair.first, resultPair.second);
            // Clearing after delivery keeps a later response from reaching the same callback
            // twice.
            WxPayCallbackHolder.getInstance().setHandler(null);
            finish();
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                ToastUtils2.showToast(this, baseResp.errStr);
            }
        }
    }

}
