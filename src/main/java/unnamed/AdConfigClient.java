/*
 * Sends two kinds of request to the config server on top of ConfigRequest. requestConfig posts a
 * JSON body of appId, schemeId and versionType through postJson. fetchData sends a GET to the URL
 * getUrl builds for the api name. Both hand the JSON reply or the error to the Volley listeners
 * passed in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad config server's client: posts the config query (app, scheme, version type) and fetches
 * a named config api.
 */
public class AdConfigClient extends ConfigRequest {

    public AdConfigClient(Context context) {
        super(context);
    }

    public void requestConfig(long appId, int schemeId, int versionType,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        JSONObject param = new JSONObject();
        try {
            param.put("appId", appId);
            param.put("schemeId", schemeId);
            param.put("versionType", versionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(param, listener, errorListener);
    }

    public void fetchData(String api,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(api)).method(Request.Method.GET)
                .success(listener).fail(errorListener).build().request();
    }
}
