/*
 * Sends a bid request for one ad position and reports the outcome as a KuaiShouS2SBiddingBean.Resp
 * through a BiddingCallback. requestBid is the entry point and, on each call, picks one of two
 * paths from the loader configuration. The SaaS path posts a JSON body through the shared Volley
 * queue and maps the JSON reply field by field into a Resp. The direct path sends a protobuf Req
 * and relays the typed Resp. A single instance, created on first use, supplies the context both
 * paths rely on.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.utils.SdkTokenUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingClient extends BaseNetController {

    /**
     * The constructor is protected so that instances come from SingletonHolder; the context is
     * read from AdCoreConfig once, when the holder class is first initialized, so AdCoreConfig
     * must already hold a context by the first getInstance call.
     */
    protected KuaiShouBiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Returns the one instance from SingletonHolder, which JVM class initialization creates on the
     * first call without explicit locking; later calls return the same object.
     */
    public static KuaiShouBiddingClient getInstance() {
        long start = System.currentTimeMillis();
        KuaiShouBiddingClient client = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    @Override
    protected String getServiceName() {
        long start = System.currentTimeMillis();
        // The service name is produced by StringDecoder on every call and is not cached.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    @Override
    protected String getBaseUrl() {
        long start = System.currentTimeMillis();
        // The base URL is whatever host AppProcessName reports at call time, so a host change is
        // picked up on the next call.
        String baseUrl = AppProcessName.getHost();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    private static class SingletonHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }

    /**
     * Direct path: builds a protobuf Req holding an SDK token derived from reqId and a single
     * AdImpInfo for the position, POSTs it to a URL made from the current host plus two decoded
     * path parts, and relays either the Resp or the error message to callback.
     */
    private void requestBidDirect(String reqId, String posId, BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        // posId must parse as a long, e.g. "1234"; a value such as "abc" makes parseLong throw
        // while this builder chain runs, so the exception leaves requestBid and the callback is
        // never invoked.
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.newBuilder(
                context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
            .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(SdkTokenUtils.toSdkToken(reqId))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                    .setPosId(Long.parseLong(posId)).build())
                .build())
            .url(AppProcessName.buildUrl(
                AppProcessName.getHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            ))
            .method(Request.Method.POST)
            .success(response -> {
                long callbackStart = System.currentTimeMillis();
                // The response is logged as JSON text via protobuf-java-format before the same
                // Resp object is handed to the callback.
                LogUtil.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString((KuaiShouS2SBiddingBean.Resp) response)
                );
                callback.onSuccess((KuaiShouS2SBiddingBean.Resp) response);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700818667218L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            })
            .fail(error -> {
                long callbackStart = System.currentTimeMillis();
                // Only the error's message text reaches the callback, not the error object itself.
                callback.onFail(error.getMessage());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700818667218L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            })
            .build();
        request.request();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * SaaS path: builds a JSON body from the SaaS token, extra strategy and request id plus a
     * one-element array describing the position, posts it through Volley, and turns the JSON reply
     * into a Resp whose request id is the returned llsid.
     */
    private final void postBidRequest(String reqId, String posId, String sSaasToken, String extraStrategy,
                                      BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        // Unlike the direct path, this URL does not come from AppProcessName; it is one decoded
        // string that both listeners capture for their log lines.
        String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Any exception raised while filling the body or enqueuing the request is caught below and
        // reported through onFail instead of being thrown to requestBid.
        try {
            JSONObject requestParams = new JSONObject();
            // With org.json, putting a null value removes the key, so a null SaaS token, strategy
            // or request id leaves that field out of the body rather than sending JSON null.
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sSaasToken);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraStrategy);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reqId);
            JSONArray adImpInfoList = new JSONArray();
            JSONObject adImpInfoItem = new JSONObject();
            // posId goes into the body as the string it was given, so a non-numeric posId does not
            // fail on this path as it would on the direct path.
            adImpInfoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            adImpInfoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Setting index 0 of the empty array leaves it holding exactly one element.
            adImpInfoList.put(0, adImpInfoItem);
            requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpInfoList);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams.toString());
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's Request.Method.POST; requestParams becomes the request body,
            // and a reply that does not parse as a JSON object goes to the error listener instead
            // of the success listener.
            JsonObjectRequest bidReq = new JsonObjectRequest(
                1,
                requestUrl,
                requestParams,
                response -> {
                    long callbackStart = System.currentTimeMillis();
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Missing numeric fields fall back to -1 and missing strings to "", so a
                        // reply without these keys still produces a Resp rather than an error.
                        long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        KuaiShouS2SBiddingBean.KsOriginResponse.Builder originResponseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        // Each non-null object in the bid array becomes one AdBids entry and any
                        // element that is not an object is skipped; a missing or empty array
                        // leaves the list empty and is still reported as success.
                        JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adBidsArray != null && adBidsArray.length() > 0) {
                            for (int i = 0; i < adBidsArray.length(); i++) {
                                JSONObject adBidItem = adBidsArray.optJSONObject(i);
                                if (adBidItem != null) {
                                    // A missing creative id becomes -1 and missing prices become
                                    // 0; for example {"ecpm": 500} yields creative id -1, ecpm
                                    // 500, bid ecpm 0 and empty notice URLs.
                                    KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(adBidItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                        .setEcpm(adBidItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setBidEcpm(adBidItem.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setWinNoticeUrl(adBidItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setLossNoticeUrl(adBidItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    originResponseBuilder.addAdBids(adBidsBuilder.build());
                                }
                            }
                        }
                        // The request id is the llsid as decimal text, so llsid 987 gives "987"
                        // and a reply lacking llsid gives "-1".
                        callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId(llsid + "")
                            .setKsOriginResponse(originResponseBuilder.build())
                            .build());
                    } catch (Exception e) {
                        // This try also encloses callback.onSuccess, so an exception thrown by the
                        // caller's success handler is passed back to the same callback through
                        // onFail, after onSuccess has already been called.
                        callback.onFail(e.getMessage());
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818667218L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    // A decoded default message is used when Volley passes a null error; otherwise
                    // the error's own message replaces it.
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error != null) {
                        errorMessage = error.getMessage();
                    }
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onFail(errorMessage);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818667218L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            );
            // The request joins the process-wide queue from RequestQueueProvider; Volley runs it
            // later and invokes a listener only after this method has returned.
            RequestQueueProvider.getRequestQueue(AdCoreConfig.getContext()).add(bidReq);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point: isSaasBiddingEnabled is read on every call to choose the path, and
     * extraStrategy is used only on the SaaS path.
     */
    public final void requestBid(String reqId, String posId, String extraStrategy,
                                 BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long start = System.currentTimeMillis();
        if (LoaderConfigManager.getInstance().isSaasBiddingEnabled()) {
            // The SaaS token is fetched from the configuration at call time, so a token updated
            // there applies to the next bid.
            postBidRequest(reqId, posId, LoaderConfigManager.getInstance().getSaasToken(), extraStrategy, callback);
        } else {
            requestBidDirect(reqId, posId, callback);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818667218L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
