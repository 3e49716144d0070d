package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AdCallback;
import unnamed.NoNetworkCallback;
import unnamed.WeixinLoginBean;

/**
 * The main module's service (ARouter provider): app info from the server, the main screen's state,
 * dialogs of the main module and the account requests it makes.
 */
public interface IMainService extends IProvider {

    void requestAppInfo(AdCallback callback);

    void refreshAppInfo();

    /** Tells the server the app was opened and stores what it answers. */
    void openApp();

    boolean isMainActivityInStack();

    boolean isMainActivityOnTop();

    void showNoNetworkDialog(Context context, NoNetworkCallback callback);

    View createDebugItemView(Context context);

    void requestByType(int type);

    void requestWeixinLogin(WeixinLoginBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void bindWeixin(WeixinLoginBean bean);

    void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestClipboardCode(String clipper, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void showDebugPasswordDialog(Activity activity);

    void requestAlipayLogin(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
}
