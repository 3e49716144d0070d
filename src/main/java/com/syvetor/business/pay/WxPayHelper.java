/*
 * Drives a WeChat Pay request and turns its response into app results. startPay builds a PayReq
 * from the bean and parks the callback in WxPayCallbackHolder, where WXPayEntryActivity picks it
 * up when WeChat answers. parseResp maps the SDK response to a PayEvent.ResultCode and a message.
 * postPayEvent broadcasts that pair as a PayEvent on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    public static void startPay(Activity context ,AppWXPayBean wxPayBean,WxPayCallback handler) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wxPayBean.appId, false);

        // 3 equals PayEvent.ResultCode.OTHER, the code reported when the request cannot be sent or
        // the installed WeChat API level is below the pay threshold.
        Integer errorCode = 3;
        if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT){
            // The callback has to be stored before sendReq, because the response arrives later
            // through WXPayEntryActivity and not as a return value here.
            WxPayCallbackHolder.getInstance().setHandler(handler);

            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.appId;
            payReq.partnerId = wxPayBean.partnerId;
            payReq.prepayId = wxPayBean.prepayId;
            payReq.packageValue = wxPayBean.packageStr;
            payReq.nonceStr = wxPayBean.nonceStr;
            payReq.timeStamp = wxPayBean.timestamp;
            payReq.sign = wxPayBean.sign;
            // A false return means no response will come back through the entry activity, so the
            // parked callback is answered here and the slot cleared.
            if (!iwxapi.sendReq(payReq)){
                WxPayCallbackHolder.getInstance().getHandler().onResult(Pair.create(errorCode,StringDecoder.decode(new byte[]{},new byte[]{})));
                WxPayCallbackHolder.getInstance().setHandler(null);
            }
        } else {
            // the holder is not set on this path, so report to the given callback
            if (handler != null) {
                handler.onResult(Pair.create(errorCode,StringDecoder.decode(new byte[]{},new byte[]{})));
            }
            WxPayCallbackHolder.getInstance().setHandler(null);
            ToastUtils2.showToast(context,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static Pair<Integer, String> parseResp(BaseResp baseResp) {
        String msg = StringDecoder.decode(new byte[]{},new byte[]{});
        // These defaults stay in place for any response that is not a pay command, giving OTHER
        // with the default message.
        int type = PayEvent.ResultCode.OTHER;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    msg = StringDecoder.decode(new byte[]{},new byte[]{});
                    type = PayEvent.ResultCode.SUCCESS;
                    break;
                case -1:
                    msg = StringDecoder.decode(new byte[]{},new byte[]{});
                    type = PayEvent.ResultCode.FAIL;
                    break;
                case -2:
                    msg = StringDecoder.decode(new byte[]{},new byte[]{});
                    type = PayEvent.ResultCode.CANCEL;
                    break;
                default:
                    // Any other code keeps OTHER. For example, errCode -5 with errStr "x" returns
                    // (3, "x"), while a null or empty errStr falls back to a decoded message.
                    String msgTmp = baseResp.errStr;
                    msg = (msgTmp == null || "".equals(msgTmp)) ? StringDecoder.decode(new byte[]{},new byte[]{}) : baseResp.errStr;
            }
        }
        return Pair.create(type, msg);
    }

    public static void postPayEvent(int resultCode, String msg) {
        // extra is left null, so subscribers get only the code and message.
        PayEvent payResultEvent = new PayEvent();
        payResultEvent.resultCode = resultCode;
        payResultEvent.message = msg;
        EventBus.getDefault().post(payResultEvent);
    }
}
