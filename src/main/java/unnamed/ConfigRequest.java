/*
 * Sends JSON POST requests through the base controller's request builder. postJson and postResult
 * each attach a JSON body, the success and failure listeners and method code 1 (Volley's POST),
 * then build and fire the request. They differ only in how the URL is formed: postJson passes two
 * decoded parts to getUrl, while postResult passes the endpoint field alone. getBaseUrl supplies
 * the decoded base address that the base class combines with these paths.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ConfigRequest extends BaseNetController {

    /**
     * Path handed to getUrl by postResult; it is decoded once, when the instance is built, and
     * reused for every call.
     */
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});


    protected ConfigRequest(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getBaseUrl() {
        // Start time for an elapsed-time check; a message is printed only when the elapsed
        // milliseconds exceed the fixed constant, and the returned URL does not depend on it.
        long start = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (System.currentTimeMillis() - start > 1700818666552L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    protected void requestData(int method, String appid,
                               String appKey,
                               String versionCode,
                               String type,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1700818666552L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void postJson(@NonNull JSONObject param,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getUrl( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(url).json(param).success(listener).fail(errorListener).method(1).build().request();
        if (System.currentTimeMillis() - start > 1700818666552L) {
            System.out.println((System.currentTimeMillis() - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Posts the result of a weighted ad (AdEventReporter.reportResult) to the config service. */
    protected void postResult(int weight, String hashId, String reqId, String strategy, String showType,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        // All puts share one try, so if one throws JSONException the keys after it are left out,
        // and the request below is still sent with whatever was added.
        JSONObject param = new JSONObject();
        try {
            param.put("weight", weight);
            param.put("hashId", hashId);
            param.put("reqId", reqId);
            param.put("strategy", strategy);
            param.put("showType", showType);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The request is built and sent even when the body above is incomplete; listener and
        // errorListener receive the outcome.
        requestBuilder().url(getUrl(endpoint)).json(param).success(listener).fail(errorListener).method(1).build().request();
    }
}
