/*
 * Builds JSON requests to the server and queues each one at once, through a single client created
 * on first use. Each request method builds its URL from a host picked by the debug flag, a decoded
 * path segment and the service name. It fills an envelope built from the context, wraps it as the
 * payload, switches the request to JSON mode and adds it to the shared request queue. The returned
 * call wraps a request that is already queued, so results reach the caller only through the
 * listeners passed in.
 */
package unnamed;

import org.json.JSONObject;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.net.NetModelCall;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class GiftApiClient extends BaseNetController {

    /**
     * Shared client, created by the first getInstance call and never reset in this class.
     */
    private static GiftApiClient instance;

    protected GiftApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot both see null and
     * build two clients.
     */
    public static synchronized GiftApiClient getInstance() {
        if (instance == null) {
            instance = new GiftApiClient();
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    public NetModelCall createDetailRequest(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        // Both the host and the payload wrapping follow DebugFlags.isDebug(), so debug and release
        // runs differ in endpoint and in how the body is wrapped.
        String url = RequestBuilder.buildPathUrl(RequestBuilder.getBaseHost(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[0], new byte[0]),
                getServiceName(), DebugFlags.isDebug());

        JSONObject bodyJson = RequestBuilder.buildEnvelope(context);
        int giftId = AppConfigManager.getInstance().getGiftId();

        StringDecoder.decode(new byte[0],
                new byte[0]);

        String placeholder = StringDecoder.decode(new byte[0],
                new byte[0]) + giftId;

        // A gift id of zero or below counts as unset, and the key is left out of the body instead
        // of being sent.
        if (giftId > 0) {
            bodyJson.put(StringDecoder.decode(new byte[0], new byte[0]), giftId);
        }

        // The user id and the extra parameter go into every detail request, whatever the gift id
        // is.
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        bodyJson.put(StringDecoder.decode(new byte[0], new byte[0]), userId);
        bodyJson.put(StringDecoder.decode(new byte[0], new byte[0]), AppConfigManager.getInstance().getExtraParam());

        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestBuilder.wrapJsonPayload(bodyJson, DebugFlags.isDebug()), successListener, errorListener);
        request.setJsonMode(true);
        // Adding the request to the queue is what sends it; the wrap on the next line only gives
        // the caller a handle to it.
        requestQueue.add(request);
        return NetModelCall.wrap(request);
    }

    public NetModelCall createStrategyRequest(int strategyId, Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestBuilder.buildPathUrl(RequestBuilder.getBaseHost(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[0], new byte[0]),
                getServiceName(), DebugFlags.isDebug());

        JSONObject bodyJson = RequestBuilder.buildEnvelope(context);
        // The strategy id is added exactly as the caller passes it, with no range check, unlike
        // the gift id in the detail request.
        bodyJson.put(StringDecoder.decode(new byte[0], new byte[0]), strategyId);

        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestBuilder.wrapJsonPayload(bodyJson, DebugFlags.isDebug()), successListener, errorListener);
        request.setJsonMode(true);
        requestQueue.add(request);
        return NetModelCall.wrap(request);
    }

    public NetModelCall createBaseRequest(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = RequestBuilder.buildPathUrl(RequestBuilder.getBaseHost(DebugFlags.isDebug()),
                StringDecoder.decode(new byte[0], new byte[0]),
                getServiceName(), DebugFlags.isDebug());

        // The body carries only the common envelope fields, with no request-specific keys.
        JSONObject bodyJson = RequestBuilder.buildEnvelope(context);
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestBuilder.wrapJsonPayload(bodyJson, DebugFlags.isDebug()), successListener, errorListener);
        request.setJsonMode(true);
        requestQueue.add(request);
        return NetModelCall.wrap(request);
    }
}
