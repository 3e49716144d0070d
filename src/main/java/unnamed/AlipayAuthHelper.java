/*
 * Obtains an Alipay authorization for the user and reports the outcome through an
 * AlipayAuthCallback. authenticate asks the main service for auth info through a listener pair,
 * Base64-decodes that payload and runs it through ByteUtils.process, then passes it to the Alipay
 * SDK's AuthTask. It maps the SDK's result status and result code to success, cancel or error.
 * Every callback call goes through the three notify helpers, and each of them does nothing when
 * the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {

    /**
     * The codes are decoded once, when the class loads. successCode, cancelCode and failedCode are
     * compared with the SDK result status, while successSubCode and processingCode are compared
     * with its result code.
     */
    private static final String pendingCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String successCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String cancelCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String failedCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String successSubCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String processingCode = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String unusedTag = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * Runs asynchronously and does not return the outcome. Exactly one notify call is made on each
     * path through the response listener, the error listener or the catch block below.
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        // requestAlipayAuthInfo declares a checked exception. Anything thrown while issuing the
        // request is turned into an error callback here instead of reaching the caller.
        try {
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(response -> {
                JSONObject data = response.optJSONObject(
                        (StringDecoder.decode(new byte[]{}, new byte[]{})));
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString();
                // Without the nested data object there is no auth info, so the flow stops before
                // the SDK is ever started.
                if (data == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                String authInfo = data.optString((StringDecoder.decode(new byte[]{}, new byte[]{})));
                data.optString((StringDecoder.decode(new byte[]{}, new byte[]{})));
                // optString returns an empty string for a missing key, so an absent field and an
                // empty field both end here with an error.
                if (TextUtils.isEmpty(authInfo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                // The auth info arrives Base64-encoded and transformed; restore it before handing it to the Alipay SDK
                byte[] processedBytes = ByteUtils.process(Base64.decode(authInfo, Base64.DEFAULT));
                // The transformed bytes are read as UTF-8 text, which is the form that authV2
                // accepts.
                String rawAuthInfo = new String(processedBytes, StandardCharsets.UTF_8);
                String decodedMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + rawAuthInfo;
                AuthTask authTask = new AuthTask(activity);
                // The true flag asks the SDK to show its own loading UI. The returned map holds
                // the raw result fields that AuthResult parses.
                Map<String, String> result = authTask.authV2(rawAuthInfo, true);
                com.telmeno.core.support.commonsdk.aliapi.AuthResult authResult = new com.telmeno.core.support.commonsdk.aliapi.AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                String resultMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + authResult.getAlipayOpenId() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + authResult.getUserId();
                // Success needs both the status and the result code to match. If the status
                // matches but the result code does not, evaluation falls through to the later
                // branches and normally ends in an error.
                if (TextUtils.equals(resultStatus, successCode) && TextUtils.equals(authResult.getResultCode(), successSubCode)) {
                    // Both identifiers are required to build an AlipayAuthBean. An authorization
                    // that succeeds but lacks either one is reported as an error, not as a
                    // success.
                    if (!TextUtils.isEmpty(authResult.getAlipayOpenId()) && !TextUtils.isEmpty(authResult.getUserId())) {
                        notifySuccess(callback, new AlipayAuthBean(authResult.getAlipayOpenId(), authResult.getUserId()));
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, cancelCode)) {
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, failedCode)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (TextUtils.equals(authResult.getResultCode(), processingCode)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }, e -> {
                // The message comes straight from the request error and may be null.
                notifyError(callback, e.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }



    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private static void notifySuccess(AlipayAuthCallback callback,
                                      com.syvetor.business.router.account.alipay.AlipayAuthBean data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private static void notifyError(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

}
