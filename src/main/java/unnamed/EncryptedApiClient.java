/*
 * Posts JSON bodies to the coin service through the base controller's request builder. Each body
 * starts from the common params and gets its request-specific keys through put. put prints a
 * JSONException and carries on, so the post still goes out without that key. The three
 * coin-operation calls share operation() and differ only in path; the ad-based one adds the ad's
 * price and ids. Success and failure go straight to the Volley listeners the caller passes.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetParamsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the coin service: coin operations (plain, or with the ad that earned them), the user's
 * coins, the coin configuration(s) and the coin records. Every body carries the common params.
 */
public class EncryptedApiClient extends BaseNetController {
    /**
     * Returned by getServiceName for the base controller.
     */
    static final String SERVICE = "coin";

    public EncryptedApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return SERVICE;
    }

    public void postEncryptedSimple(String scene, int source, Double coinsEcpm, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same body as postEncrypted; only the path, "operate" or "operateInfo", differs.
        post("operate", operation(scene, source, coinsEcpm), listener, errorListener);
    }

    public void postEncrypted(String scene, int source, Double coinsEcpm, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("operateInfo", operation(scene, source, coinsEcpm), listener, errorListener);
    }

    public void postEncryptedDetailed(String scene, int source, Double coinsEcpm, String pkgEcpm, double trueEcpm, String adUnionId,
                                      String sourceName, String adId, String requestId,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Builds the operation body, then adds the ad's price and identity fields before posting
        // to "operateByAd".
        JSONObject json = operation(scene, source, coinsEcpm);
        put(json, "pkgEcpm", pkgEcpm);
        put(json, "trueEcpm", trueEcpm);
        put(json, "adUnionId", adUnionId);
        put(json, "sourceName", sourceName);
        put(json, "adId", adId);
        put(json, "requestId", requestId);
        post("operateByAd", json, listener, errorListener);
    }

    public void postWithCode(String scene, int ration, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = params("scene", scene);
        put(json, "ration", ration);
        post("userInfo", json, listener, errorListener);
    }

    public void postDirect(String scene, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("userCoin", params("scene", scene), listener, errorListener);
    }

    public void postTagged(String scene, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("config", params("scene", scene), listener, errorListener);
    }

    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Body is the common params alone, with no scene or type.
        post("configs", NetParamsHelper.getCommonParams(context), listener, errorListener);
    }

    public void postRecords(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("records", params("type", type), listener, errorListener);
    }

    /**
     * A null coinsEcpm reaches JSONObject.put, which removes the key instead of storing null, so
     * the body then has no coinsEcpm.
     */
    private JSONObject operation(String scene, int source, Double coinsEcpm) {
        JSONObject json = params("scene", scene);
        put(json, "source", source);
        put(json, "coinsEcpm", coinsEcpm);
        return json;
    }

    private JSONObject params(String key, Object value) {
        JSONObject json = NetParamsHelper.getCommonParams(context);
        put(json, key, value);
        return json;
    }

    /**
     * When put throws, the key is left out and the body is still sent. For example, a NaN or
     * infinite trueEcpm is refused by JSONObject.put, so "trueEcpm" is missing from the post.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always a POST with the JSON body; the base controller's getUrl builds the URL from the path.
     */
    private void post(String path, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(path)).json(json).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }
}
