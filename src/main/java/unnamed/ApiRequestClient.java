/*
 * A lazily created singleton that builds JSON requests for one API path on the configured host and
 * adds them to the inherited request queue. Both request methods follow the same steps. They build
 * the URL, build an envelope from the context, encode the parameters into one envelope field, wrap
 * the envelope for the current NetConfig mode, enqueue the request, and return a NetModelCall
 * wrapper. The sequenced variant also adds the attribution count to the parameters and sets no
 * retry policy of its own.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetModelCall;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiRequestClient extends BaseNetController {
    /**
     * This field is volatile, so a thread that reads a non-null reference also sees a fully
     * constructed client under double-checked locking.
     */
    private static volatile ApiRequestClient instance;

    private ApiRequestClient() {
        super(AppHelper.getApplication());
    }

    public static ApiRequestClient getInstance() {
        if (instance == null) {
            synchronized (ApiRequestClient.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating a client.
                if (instance == null) {
                    instance = new ApiRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return decode(new byte[]{}, new byte[]{});
    }

    public NetModelCall createRequest(JSONObject params,
                                      Response.Listener<JSONObject> responseListener,
                                      Response.ErrorListener errorListener) throws Exception {
        String url = RequestBuilder.buildPathUrlWithHost(
                decode(new byte[]{}, new byte[]{}),
                getHost(),
                NetConfig.mode()
        );

        JSONObject envelope = RequestBuilder.buildEnvelope(context);

        // encodeRequestBody writes extra fields into params, so the caller's JSONObject is changed
        // by this call.
        envelope.put(decode(new byte[]{}, new byte[]{}), encodeRequestBody(params));

        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestBuilder.wrapJsonPayload(envelope, NetConfig.mode()),
                responseListener,
                errorListener
        );
        request.setJsonMode(true);

        // The timeout is five seconds, with zero retries and no backoff, so a slow response fails
        // once and is not retried.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 0, 0.0F);
        request.setRetryPolicy(retryPolicy);

        requestQueue.add(request);

        return NetModelCall.wrap(request);
    }

    public NetModelCall createRequestWithSequence(JSONObject params,
                                                  Response.Listener<JSONObject> responseListener,
                                                  Response.ErrorListener errorListener) throws Exception {
        String url = RequestBuilder.buildPathUrlWithHost(
                decode(new byte[]{}, new byte[]{}),
                getHost(),
                NetConfig.mode()
        );

        JSONObject envelope = RequestBuilder.buildEnvelope(context);

        // The count is read at send time and written into params before encoding, so it ends up
        // inside the encoded body.
        int sequenceNumber = AppConfigManager.getInstance().getAttributionCount();
        params.put(decode(new byte[]{}, new byte[]{}), sequenceNumber);

        envelope.put(decode(new byte[]{}, new byte[]{}), encodeRequestBody(params));

        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestBuilder.wrapJsonPayload(envelope, NetConfig.mode()),
                responseListener,
                errorListener
        );
        request.setJsonMode(true);

        requestQueue.add(request);

        return NetModelCall.wrap(request);
    }

    // Adds common fields, then encrypts and Base64-encodes the body; falls back to plain JSON on failure.
    private String encodeRequestBody(JSONObject params) {
        try {
            params.put(decode(new byte[]{}, new byte[]{}), AppBuildValues.settingBigN);
            params.put(decode(new byte[]{}, new byte[]{}), RequestBuilder.getDeviceId(context));
            // Because the current time is added, two calls with identical params still produce
            // different bodies.
            params.put(decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            byte[] encrypted = ByteUtils.encrypt(params.toString().getBytes(), 3);

            // NO_WRAP keeps the Base64 text on one line without newline characters, so it can be
            // stored as a single JSON string value.
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the plain JSON is returned along with any common fields added before the
            // exception, and the request is still sent.
            return params.toString();
        }
    }
}
