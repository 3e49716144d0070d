/*
 * Declares what the ad module may ask about the signed-in user. updateUserCdid and loginByAdHead
 * answer asynchronously through Volley listeners, with a JSON object or an error.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/** The signed-in user as the ad module sees it. */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
