/*
 * Sends a CSJ slot's bidding token as a JSON POST to the bidding route of the app's server and
 * turns the JSON reply into a CSJS2SBiddingBean.Resp. requestBid builds the body and queues one
 * Volley request on the shared RequestManager. It reports through the BiddingCallback: failing to
 * build the body, failing to parse the reply, or a Volley error each go to onFail, and a parsed
 * reply goes to onSuccess. parse and strings fill in defaults for any reply field that is missing.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.BaseBidManager;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.RequestManager;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CSJ's server-to-server bid client (the CSJ counterpart of BidManager): posts the bidding token of a
 * CSJ slot with the position and device to the bidding service and hands the answer to the loader as a
 * {@link CSJS2SBiddingBean.Resp}.
 */
public final class BidApi extends BaseBidManager {

    /** Route of the CSJ bidding service under the app's server (AppProcessName.getBaseUrl()). */
    static final String SERVICE = "csj-bidding";
    /**
     * buildUrl places PATH after SERVICE under the base URL.
     */
    static final String PATH = "bid";

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so concurrent
     * first calls all get the same BidApi.
     */
    private static final class SingletonHolder {
        private static final BidApi INSTANCE = new BidApi();
    }

    private BidApi() {
        super(AdCoreConfig.getContext());
    }

    public static BidApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getTag() {
        return "BidApi";
    }

    /**
     * callback must be non-null, since every outcome below calls it; a failure while building the
     * body returns before any request is queued.
     */
    public void requestBid(String bidToken, String sceneAdId, String positionId, String ip,
                           BiddingCallback<CSJS2SBiddingBean.Resp> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", bidToken);
            body.put("scene_ad_id", sceneAdId);
            body.put("position_id", positionId);
            body.put("ip", ip);
            body.put("package_name", AppUtils.getAppPackageName());
            body.put("android_id", AppProcessName.getAndroidId(AdCoreConfig.getContext()));
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        String url = AppProcessName.buildUrl(AppProcessName.getBaseUrl(), SERVICE, PATH);
        // Volley's method code 1 is POST. The body object is sent as the JSON request payload.
        RequestManager.getInstance(AdCoreConfig.getContext()).add(new JsonObjectRequest(1, url, body,
                response -> {
                    CSJS2SBiddingBean.Resp resp;
                    try {
                        // Any exception from parsing is caught so that a bad reply reaches onFail
                        // instead of escaping the Volley listener.
                        resp = parse(response);
                    } catch (Exception e) {
                        callback.onFail(e.getMessage());
                        return;
                    }
                    callback.onSuccess(resp);
                },
                error -> callback.onFail(error == null ? null : error.getMessage())));
    }

    /**
     * Each missing field gets a default: status_code -1, desc and adm empty, price 0, notice lists
     * empty. For example, {"status_code":0,"price":12.5} gives statusCode 0 and price 12.5 with no
     * notice URLs.
     */
    static CSJS2SBiddingBean.Resp parse(JSONObject response) {
        return CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(response.optInt("status_code", -1))
                .setDesc(response.optString("desc", ""))
                .setAdm(response.optString("adm", ""))
                .setPrice(response.optDouble("price", 0))
                .addAllWinNoticeUrl(strings(response.optJSONArray("win_notice_url")))
                .addAllLossNoticeUrl(strings(response.optJSONArray("loss_notice_url")))
                .build();
    }

    /**
     * A null or absent array gives an empty list, and each element is taken in order as its string
     * form.
     */
    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
