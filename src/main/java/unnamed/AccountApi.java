/*
 * A singleton network controller that builds account-related HTTP requests and queues them on the
 * shared requestQueue inherited from BaseNetController. Most methods take the same path: a
 * decrypted endpoint path is joined to getBaseUrl() or getUrlPath() through
 * NetParamUtils.buildUrl, common parameters come from NetParamUtils.getParamJson, method-specific
 * fields are added under decrypted keys, and the body is built by NetParamUtils.buildBody.
 * requestBaseUrl is the exception, since it builds its URL from three parts and sends no body.
 * Every request is marked encrypted, and results reach the caller only through the Volley
 * listeners passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.EncodeUtils;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetParamUtils;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppEnv;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.SessionManager;
import com.syvetor.vipgift.StringCipher;

import org.json.JSONObject;

/**
 * One shared instance serves all callers, and its context and requestQueue come from
 * BaseNetController, built once with AppEnv's context.
 */
public class AccountApi extends BaseNetController {

    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * reference to a half-constructed controller.
     */
    private static volatile AccountApi instance = null;

    private AccountApi() {
        super(AppEnv.getContext());
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating a controller.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    /**
     * The path returned here is the base for requestPlain, requestAlipayLogin and
     * requestWeixinLogin, while the other methods use getBaseUrl().
     */
    @Override
    protected String getUrlPath() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * Sends the device id from AppEnv together with the caller's type number, on top of the
     * parameters from the two-argument getParamJson with false, which requestCurrentUser also
     * uses.
     */
    public RequestHandle requestByType(int type, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String deviceId = AppEnv.getDeviceId();

        // The debug flag is passed to both buildUrl and buildBody, so the URL and the body are
        // built under the same build mode.
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context, false);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), deviceId);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), type);

        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        // Marking the request encrypted must happen before it is queued, because once it is added
        // to requestQueue Volley may dispatch it at any time; the returned handle wraps this same
        // request object.
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }


    /**
     * Collects device and session identity, meaning the encoded IMEI, the account id and the
     * session id, and sends it with the common parameters.
     */
    public RequestHandle requestDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        // All field lookups share one try block, so a failure such as an exception from
        // DeviceUtils or the account service skips only the remaining fields and the request is
        // still sent with what was added so far.
        try {
            String imei = DeviceUtils.getImei(context);
            // A null or empty IMEI leaves its key out entirely instead of sending an empty value.
            if (!TextUtils.isEmpty(imei)) {
                // The IMEI bytes are encoded with EncodeUtils in mode 3, then Base64-encoded with
                // flag 2 (Base64.NO_WRAP, so no line breaks), then turned back into text using a
                // decrypted charset name.
                byte[] encBytes = EncodeUtils.encode(imei.getBytes(), 3);
                requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), new String(Base64.encode(encBytes, 2), StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            String accountId = ServiceRouter.getInstance().getAccountService().getAccountId();
            requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), accountId);
            requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), SessionManager.getInstance().getSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * The URL is a decrypted prefix, then the app's path segment from NetParamUtils, then a
     * decrypted suffix, all passed through buildUrl, and the request is sent with a null body, so
     * no parameter JSON goes with it.
     */
    public RequestHandle requestBaseUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = StringCipher.decrypt(new byte[]{}, new byte[]{}) + NetParamUtils.getPathSegment(AppEnv.getContext()) + StringCipher.decrypt(new byte[]{}, new byte[]{});
        url = NetParamUtils.buildUrl(url, getBaseUrl(), DebugFlags.isDebug());
        NetRequest request = new NetRequest(url, null, listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }


    /**
     * Sends only the common parameters, against the getUrlPath() base rather than getBaseUrl().
     */
    public RequestHandle requestPlain(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getUrlPath(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * No extra fields are added; the server gets only the common parameters built with the false
     * variant.
     */
    public RequestHandle requestCurrentUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context, false);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * The clipper string is stored unchanged under one key; if it is null, Android's
     * JSONObject.put drops the key instead of sending null.
     */
    public RequestHandle requestClipboardCode(String clipper, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), clipper);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Sends the Alipay open id and user id from the bean, and a null bean throws before anything
     * is queued.
     */
    public RequestHandle requestAlipayLogin(AlipayAuthBean alipayAuthBean, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getUrlPath(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Copies seven fields of the WeChat login bean into the body, and any null field has its key
     * dropped by JSONObject.put.
     */
    public RequestHandle requestWeixinLogin(WeixinLoginBean weixinLoginBean, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getUrlPath(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.accessToken);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.openId);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.nickName);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.unionId);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.city);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.gender);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.avatarUrl);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Binding sends only the union id, and unlike the login call it goes to getBaseUrl().
     */
    public RequestHandle requestWeixinBind(WeixinLoginBean weixinLoginBean, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        String url = NetParamUtils.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getBaseUrl(), DebugFlags.isDebug());
        JSONObject requestJson = NetParamUtils.getParamJson(context);
        requestJson.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), weixinLoginBean.unionId);
        NetRequest request = new NetRequest(url, NetParamUtils.buildBody(requestJson, DebugFlags.isDebug()), listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }


}
