package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetParamsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's {@link IUserService}: the user the core's server signed in by the ad head (the device and
 * app params of every core request, with the account id of the device activation), kept across starts;
 * the WeChat and Alipay sign-ins the core made (AdCoreConfig.wxLogin / aliLogin); the attribution time
 * of the device activation; and the CDID sent to the user service.
 */
public class UserService implements IUserService {
    private static final String PREFS_NAME = "core_user";
    private static final String KEY_USER = "user";
    private static final String KEY_WX_BOUND = "wx_bound";
    private static final String KEY_ALI_BOUND = "ali_bound";

    private final Context context;
    private final UserNetController net;

    public UserService(Context context) {
        this.context = context.getApplicationContext();
        this.net = new UserNetController(this.context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null before a sign-in gave a user id. */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, WxUserLoginResult.class);
    }

    /** When the device was attributed: the time of its first activation (0 before any). */
    @Override
    public long getUserAttributionTime() {
        return com.telmeno.core.deviceActivate.ActivateRecord.getInstance().getActivateTime();
    }

    @Override
    public boolean hasBindWxInfo() {
        return prefs(context).getBoolean(KEY_WX_BOUND, false);
    }

    @Override
    public boolean hasBindAliInfo() {
        return prefs(context).getBoolean(KEY_ALI_BOUND, false);
    }

    /** A WeChat (wx) or Alipay sign-in of the core succeeded: the user is bound to it from now on. */
    public static void onBound(Context context, boolean wx) {
        prefs(context).edit().putBoolean(wx ? KEY_WX_BOUND : KEY_ALI_BOUND, true).apply();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = net.params();
        put(json, "cdid", cdid);
        WxUserLoginResult user = getWxUserInfo();
        put(json, "userId", user == null ? null : user.getUserId());
        net.post("cdid", json, listener, errorListener);
    }

    /**
     * Signs in with the ad head; the server answers the user ({userId, currentCity, currentIp}), which is
     * kept when it has a user id. The listener hears the answer either way.
     */
    @Override
    public void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = net.params();
        put(json, "accountId", com.telmeno.core.deviceActivate.ActivateRecord.getInstance().getAccountId());
        net.post("login", json, response -> {
            WxUserLoginResult user = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                prefs(context).edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
            }
            if (listener != null) {
                listener.onResponse(response);
            }
        }, errorListener);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Client of the core's user service, on the core's server ({@link AdCoreConfig#getHost()}). */
    static class UserNetController extends BaseNetController {
        UserNetController(Context context) {
            super(context);
        }

        @Override
        protected String getBaseUrl() {
            return AdCoreConfig.getHost();
        }

        @Override
        protected String getServiceName() {
            return "user";
        }

        JSONObject params() {
            return NetParamsHelper.getCommonParams(context);
        }

        void post(String path, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            requestBuilder().url(getUrl(path)).json(json).method(Request.Method.POST)
                    .success(listener).fail(errorListener).build().request();
        }
    }
}
