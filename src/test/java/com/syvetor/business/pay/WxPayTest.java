/*
 * Feeds the WeChat entry activity a payment response intent built as the WeChat SDK reads it, and
 * checks where the result goes. With a callback waiting in WxPayCallbackHolder and a subscriber on
 * the default EventBus, one result reaches each, the holder is emptied and the activity finishes;
 * tearDown clears the holder. With no callback, WeChat's error text is toasted instead. parseResp
 * is also checked directly on three error codes.
 */
package com.syvetor.business.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayCallbackHolder;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat Pay: the result WeChat hands back to the app's .wxapi.WXPayEntryActivity, and how WeChat's codes map
 * to the app's results. (Nothing in the app starts a payment: WxPayHelper.startPay has no caller.)
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    /**
     * Each pair the callback gets: the app's result code, then a text.
     */
    private final List<Pair<Integer, String>> results = new ArrayList<>();
    private final WxPayCallback callback = results::add;
    private final List<PayEvent> events = new ArrayList<>();

    public class PayEvents {
        @Subscribe
        public void onPay(PayEvent event) {
            events.add(event);
        }
    }

    @After
    public void tearDown() {
        // The holder is a singleton, so a callback left by a failed test would reach the next one.
        WxPayCallbackHolder.getInstance().setHandler(null);
    }

    /**
     * fromWeChat takes only the app id and prepay id from this order.
     */
    private static AppWXPayBean order() {
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx0000000000000000";
        bean.partnerId = "1900000109";
        bean.prepayId = "wx201410272009395522657a690389285100";
        bean.packageStr = "Sign=WXPay";
        bean.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
        bean.timestamp = "1412000000";
        bean.sign = "C380BEC2BFD727A4B6845133519F3AD6";
        return bean;
    }

    /** The intent WeChat starts the entry activity with after a payment. */
    private static Intent fromWeChat(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        resp.prepayId = order().prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content, sdkVersion and sender go both into their own extras and into the checksum call,
        // so a change to one must go to both.
        String content = "weixin://sendresp?appid=" + order().appId;
        int sdkVersion = Build.SDK_INT;
        String sender = "com.tencent.mm";
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", sender);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, sender));
        return intent;
    }

    @Test
    public void payResult_fromWeChat_reachesTheCallbackAndTheEventBus() {
        PayEvents subscriber = new PayEvents();
        EventBus.getDefault().register(subscriber);
        try {
            WxPayCallbackHolder.getInstance().setHandler(callback);
            // setup takes the activity through create, start and resume with this intent; idle
            // then runs anything it posted.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(0, null)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, results.size());
            assertEquals(Integer.valueOf(PayEvent.ResultCode.SUCCESS), results.get(0).first);
            assertEquals(1, events.size());
            assertEquals(PayEvent.ResultCode.SUCCESS, events.get(0).resultCode);
            // Emptied after one result, so a second response would not reach the same callback.
            assertNull("the callback is used once", WxPayCallbackHolder.getInstance().getHandler());
            assertTrue(entry.isFinishing());
        } finally {
            // In finally, so the default EventBus loses this subscriber even when an assertion
            // fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void payResult_withNoCallbackWaiting_showsWeChatsMessage() {
        // the app's case: nothing calls WxPayHelper.startPay, so no callback waits for WeChat's answer
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-1, "payment failed"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no callback, errStr is shown as it came and the activity stays open.
        assertEquals("payment failed", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
    }

    @Test
    public void parseResp_mapsWeChatCodes() {
        // -2 maps to CANCEL and -1 to FAIL; -5 falls to OTHER, and that pair also carries errStr.
        PayResp resp = new PayResp();
        resp.errCode = -2;
        assertEquals(Integer.valueOf(PayEvent.ResultCode.CANCEL), WxPayHelper.parseResp(resp).first);
        resp.errCode = -1;
        assertEquals(Integer.valueOf(PayEvent.ResultCode.FAIL), WxPayHelper.parseResp(resp).first);
        resp.errCode = -5;
        resp.errStr = "unsupported";
        assertEquals(Pair.create(PayEvent.ResultCode.OTHER, "unsupported"), WxPayHelper.parseResp(resp));
    }
}
