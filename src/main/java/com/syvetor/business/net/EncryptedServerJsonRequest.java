/*
 * The constructor encrypts the JSON body with aEn3 and wraps the caller's JSONObject listener in a
 * String listener. parseNetworkResponse decrypts the reply on Volley's network thread.
 * deliverResponse then checks the reply's info object and either passes the whole text on or
 * builds a CommonServerError. The overridden deliverError turns any other failure into a bare
 * CommonServerError. requestBody keeps the plain JSON for logs and error records.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.business.crashreport.CrashLogManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

/**
 * 请求体和响应体经过 GZEncodeUtils 加解密，响应中的状态值为 1 且错误码为 0 时表示数据正确
 *
 * 这个类对服务器返回Object的处理
 */
public class EncryptedServerJsonRequest extends JsonRequest<String> {

	public static final int DEFAULT_METHOD = 1;

	private String url;
	private String requestBody;
	private boolean jsonMode = true;

	public EncryptedServerJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {

		this(-1, url, jsonRequest, listener, errorListener);
	}

	public EncryptedServerJsonRequest(int method, String url, JSONObject jsonRequest,
			final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {

		// Volley is given the encrypted text as the body, while the requestBody field below keeps
		// the plain text. A null jsonRequest throws here.
		super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				if (listener != null) {

					try {
						// A null listener drops the reply silently. A reply that is not a JSON
						// object goes to errorListener, which must then be non-null.
						JSONObject json = new JSONObject(response);
						listener.onResponse(json);
					} catch (JSONException e) {
						errorListener.onErrorResponse(new VolleyError(e));
					}
				}
			}
		}, errorListener);

		this.url = url;
		this.requestBody = jsonRequest.toString();
		setRetryPolicy();
	}

	/**
	 * Reads the code and message from two fields of the info object and takes the status from the
	 * caller. It records the url, request and result through CrashLogManager before returning the
	 * error.
	 */
	public static CommonServerError buildServerError(String vipGiftRequestUrl, String vipGiftRequest, JSONObject result, String response, int status) {
		int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String msg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
		serverError.setStatus(status);
		serverError.setErrorCode(code);
		serverError.setMessage(msg);
		serverError.setResponse(response);
		CrashLogManager.getInstance().logResponse(vipGiftRequestUrl, vipGiftRequest, result);
		return serverError;
	}

	private void setRetryPolicy() {

		// A timeout goes through the deliverError override below, so the listener receives a
		// CommonServerError rather than a TimeoutError.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 0.0F);// 超时时间10秒,无重试
		setRetryPolicy(retryPolicy);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = FileUtils.readBytesAsString(response.data);
			jsonString = GZEncodeUtils.aDe3(jsonString);
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {
            return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
	    try {
			if (response == null) {
				deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
				return;
	        }
			JSONObject mJsonResponse = new JSONObject(response);
			if (DebugFlags.isEnabled()) {
				String cl_result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, mJsonResponse.toString());
				StringDecoder.decode(new byte[]{}, new byte[]{});
				String logText = "\n" + cl_result;

	        }

			// getJSONObject throws when the info object is missing, which lands in the ParseError
			// branch. optInt gives 0 for a missing state, so such replies fail the check. For
			// example, state 1 with code 0 succeeds, while state 1 with code 5 yields a server
			// error carrying status 1 and code 5.
			JSONObject info = mJsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int state = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int code = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);// 用于检测服务器响应码
			if (state == 1 && code == 0) {
				// Passes the full decrypted text, not just the info object, to the wrapper
				// listener set up in the constructor.
				super.deliverResponse(response);
			} else {
				// Calling super.deliverError skips this class's override, so the server's code and
				// message reach the listener instead of being replaced.
				super.deliverError(buildServerError(url, requestBody, info, response, state));
			}
			CrashLogManager.getInstance().logServerErrorResponse(url, requestBody, info);
	    } catch (JSONException e) {
	    	super.deliverError(new ParseError(e));
	    }
	}
	
	public void setJsonMode(boolean jsonMode) {
		this.jsonMode = jsonMode;
	}

	/**
	 * Errors Volley reports here, such as network, timeout or parse errors, all reach the listener
	 * as a bare CommonServerError. Its response is a JSON object with one field set to 1 and, when
	 * the failed HTTP response had a body that parses as JSON, that body under a second key.
	 */
	@Override
	public void deliverError(VolleyError error) {
		JSONObject json = new JSONObject();
		try {
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
		} catch (Exception e) {
		}
		NetworkResponse networkResponse = error.networkResponse;
		if (networkResponse != null && networkResponse.data != null) {
			try {
				// The bytes are decoded with the platform's default charset. A body that is not
				// JSON is left out by the empty catch.
				json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
			} catch (Exception e) {
			}
		}
		CommonServerError commonServerError = new CommonServerError();
		commonServerError.setResponse(json.toString());
		super.deliverError(commonServerError);
		if (DebugFlags.isEnabled()) {
			String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
			StringDecoder.decode(new byte[]{}, new byte[]{});
			String logText = "\n" + str;
			CrashLogManager.getInstance().saveRequestLog(url, str);
		}
	}

	@Override
	public String getBodyContentType() {
		if (jsonMode) {
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
		} else {
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
		}
	}

}
