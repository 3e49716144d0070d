/*
 * Builds a server-to-server bid request for one ad slot, describing the app, the slot's video size
 * and the device with its identifiers, sends it, and reports the outcome to a BiddingCallback. A
 * single shared instance is reached through getInstance, and requestBid picks one of two
 * transports on each call. One path builds protobuf messages and sends them with ProtobufRequest.
 * The other fills a GdtBidRequest object, turns it into JSON and posts it through the shared
 * Volley queue, then copies the JSON reply field by field into the same protobuf Resp type.
 * Callers therefore always get a GDTS2SBiddingBean.Resp, whichever path ran. Both paths return at
 * once, and the result arrives later through onSuccess or onFail.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.Md5Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.BaseBidManager;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.RequestManager;
import com.telmeno.core.base.utils.StringWrapper;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton bid client that reuses the context and plumbing of BaseBidManager. Its constructor is
 * private, so instances come only from SingletonHolder.
 */
public final class BidManager extends BaseBidManager {

    /**
     * The holder class is set up by the JVM on first access, so the instance is built once, on the
     * first call, and later calls return that same object.
     */
    public static BidManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidManager bidManager = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818668828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidManager;
    }

    /**
     * Returns null instead of a tag string for the base class.
     */
    @Override
    protected String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818668828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    /**
     * The context is read from AdCoreConfig only when the singleton is built, so AdCoreConfig must
     * already hold it before the first getInstance call.
     */
    private BidManager() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Sends to only one transport per call. The ip argument reaches only the JSON request; the
     * protobuf path ignores it. Either way the method returns before any callback fires.
     */
    public void requestBid(final String appId, final String posId, final String buyerId, final String ip, final BiddingCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so a config change applies to the next request without
        // rebuilding the manager.
        boolean isBiddingEnabled = AdLoaderConfig.getInstance().isBiddingEnabled();
        if (isBiddingEnabled) {
            requestBidJson(appId, posId, buyerId, ip, callback);
        } else {
            requestBidProto(appId, posId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818668828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the protobuf Req from four parts (ext with buyer id, app, a single imp, device)
     * and sends it asynchronously. The response is parsed against Resp's default instance.
     */
    private void requestBidProto(final String appId, String posId, String buyerId, final BiddingCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The ternary chain below must stay in step with the if/else chain in requestBidJson. Any
        // network type not listed, such as NETWORK_5G or NETWORK_UNKNOWN, maps to 0, so WIFI gives
        // 2 and 5G gives 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // OpenRTB connection type codes
        int connectionType = networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET ? 1
                : networkType == NetworkUtils.NetworkType.NETWORK_WIFI ? 2
                : networkType == NetworkUtils.NetworkType.NETWORK_2G ? 4
                : networkType == NetworkUtils.NetworkType.NETWORK_3G ? 5
                : networkType == NetworkUtils.NetworkType.NETWORK_4G ? 6 : 0;
        // Generated protobuf setters throw NullPointerException on null. Strings taken from
        // runtime sources here pass through StringWrapper.wrap, and new fields should follow the
        // same pattern.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringWrapper.wrap(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringWrapper.wrap(appId)).setBundle(StringWrapper.wrap(AppUtils.getAppPackageName())).setName(StringWrapper.wrap(AppUtils.getAppName())).build();
        // The video slot takes the app's usable screen size, height and width, from ScreenUtils at
        // call time. Exactly one imp is added to the request.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringWrapper.wrap(posId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // The ifa field carries the value from DeviceInfo.getImei, while OAID and Android ID
        // travel in the device ext. Height uses the full screen height but width the app screen
        // width. The JSON path sets the same pairing, so change both together.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringWrapper.wrap(DeviceInfo.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringWrapper.wrap(DeviceInfo.getImei(AdCoreConfig.getContext()))).setMake(StringWrapper.wrap(Build.MANUFACTURER)).setModel(StringWrapper.wrap(Build.MODEL)).setOsv(StringWrapper.wrap(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringWrapper.wrap(AdCoreConfig.getDeviceIdProvider().getOaid())).setAndroidId(StringWrapper.wrap(AppProcessName.getAndroidId(AdCoreConfig.getContext()))).build()).build();
        // The URL is the base URL joined with two further segments. The retry policy keeps
        // Volley's default timeout and backoff multiplier with a max retry count of 1, so one
        // failure gets one more try before fail runs.
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.newBuilder(this.context, GDTS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).url(AppProcessName.buildUrl(AppProcessName.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).success(resp -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The response is printed as JSON text through JsonFormat before it is handed on, so
            // the log shows the protobuf's field values.
            DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString((GDTS2SBiddingBean.Resp) resp));
            // The listener receives a plain object; the cast relies on the Resp prototype given to
            // newBuilder above.
            callback.onSuccess((GDTS2SBiddingBean.Resp) resp);
            long elapsed = System.currentTimeMillis() - currentTimeMillis1;
            if (elapsed > 1700818668828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).fail(error -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The message from the error object may be null, and it is passed to onFail unchanged.
            callback.onFail(error.getMessage());
            long elapsed = System.currentTimeMillis() - currentTimeMillis1;
            if (elapsed > 1700818668828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build();
        // This only enqueues the request; success or fail runs later, after requestBidProto has
        // returned.
        request.request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818668828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors requestBidProto with plain objects, and also sends the caller's ip and an MD5 of the
     * device id. The reply is rebuilt into a Resp by hand, so the response side must track any
     * field added to the protobuf path.
     */
    private void requestBidJson(final String appId, String posId, final String buyerId, final String ip, final BiddingCallback<GDTS2SBiddingBean.Resp> biddingCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBidRequest bidRequest = new GdtBidRequest();
        // The request id and the impression id below both come from getAppChannel, so the two
        // always carry the same value.
        bidRequest.requestId = AdStatisticsReporter.getAppChannel();
        GdtBidRequest.Impression impression = new GdtBidRequest.Impression();
        impression.impId = AdStatisticsReporter.getAppChannel();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        GdtBidRequest.Impression.Video video = new GdtBidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = posId;
        // A list of exactly one impression, matching the single imp on the protobuf path.
        List<GdtBidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;
        GdtBidRequest.App app = new GdtBidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;
        GdtBidRequest.Device device = new GdtBidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Same code mapping as the protobuf path: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6, anything
        // else 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.ifa = DeviceInfo.getImei(AdCoreConfig.getContext());
        // The MD5 is taken from the same value just stored in ifa, so the two fields always
        // describe one identifier.
        device.didMd5 = Md5Utils.md5(device.ifa);
        device.ip = ip;
        GdtBidRequest.Device.Geo geo = new GdtBidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.operatingSystem = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        GdtBidRequest.Device.DeviceExt deviceExt = new GdtBidRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreConfig.getDeviceIdProvider().getOaid();
        deviceExt.androidId = AppProcessName.getAndroidId(AdCoreConfig.getContext());
        device.deviceExt = deviceExt;
        bidRequest.device = device;
        GdtBidRequest.BidRequestExt bidRequestExt = new GdtBidRequest.BidRequestExt();
        bidRequestExt.buyerId = buyerId;
        bidRequest.ext = bidRequestExt;
        // The URL is captured by both listeners below, and each includes it in its log lines.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson serialises the object to a string, which is then parsed into an org.json
            // JSONObject because JsonObjectRequest takes that type as its body. A failure here
            // skips sending and goes to onFail through the outer catch.
            JSONObject requestBody = new JSONObject(JSON.toJSONString(bidRequest));
            DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody.toString());
            DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's POST. No retry policy is set, so Volley's default applies here,
            // unlike the protobuf path's explicit one.
            RequestManager.getInstance(AdCoreConfig.getContext()).add(new JsonObjectRequest(1, url, requestBody, new Response.Listener<JSONObject>() {

                // Copies the JSON reply into a Resp builder. A missing string field becomes an
                // empty string, and a missing or non-array seat bid list simply yields no seat
                // bids.
                public void onResponse(JSONObject response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Any exception while mapping the reply, such as a non-numeric price, is sent
                    // to onFail instead of onSuccess, so each reply triggers exactly one callback.
                    try {
                        GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder();
                        builder.setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        builder.setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        builder.setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        builder.setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        builder.setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray seatBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // An absent or empty array still ends in onSuccess, with a Resp that has
                        // no seat bids, so callers must check for that themselves.
                        if (seatBids != null && seatBids.length() > 0) {
                            for (int i = 0; i < seatBids.length(); i++) {
                                JSONObject seatBidJson = seatBids.optJSONObject(i);
                                // An entry that is not a JSON object is skipped silently, and its
                                // siblings are still read.
                                if (seatBidJson != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                    seatBidBuilder.setSeat(seatBidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    JSONArray bids = seatBidJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (bids != null && bids.length() > 0) {
                                        for (int i2 = 0; i2 < bids.length(); i2++) {
                                            JSONObject bidJson = bids.optJSONObject(i2);
                                            if (bidJson != null) {
                                                GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                                // The price is read as a string and converted with
                                                // Double.parseDouble, so "12.5" becomes 12.5. A
                                                // value that won't parse throws
                                                // NumberFormatException, which the catch turns into
                                                // onFail.
                                                bidBuilder.setPrice(Double.parseDouble(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                                bidBuilder.setLurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setNurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setId(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setImpid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setCid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setCrid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                bidBuilder.setBundle(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                                // When the bid omits height or width, the device
                                                // size sent in this same request is used. A bid with
                                                // no height therefore gets
                                                // ScreenUtils.getScreenHeight() from when the
                                                // request was built.
                                                bidBuilder.setH(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height));
                                                bidBuilder.setW(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width));
                                                seatBidBuilder.addBid(bidBuilder.build());
                                            }
                                        }
                                    }
                                    // A seat is added even when none of its bids could be read, so
                                    // a Resp can hold a seat bid with an empty bid list.
                                    builder.addSeatbid(seatBidBuilder.build());
                                }
                            }
                        }
                        biddingCallback.onSuccess(builder.build());
                    } catch (Exception e) {
                        biddingCallback.onFail(e.getMessage());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700818668828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // This decoded default stays in place only when Volley passes a null error.
                    // Otherwise getMessage replaces it, and that result may itself be null.
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (volleyError != null) {
                        message = volleyError.getMessage();
                    }
                    DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    DebugLog.logSeparator(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Network errors and HTTP error statuses reach the caller only as this message
                    // string; the VolleyError itself is not passed on.
                    biddingCallback.onFail(message);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700818668828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }));
        } catch (Exception e) {
            // Covers JSON conversion and queueing errors. Here onFail runs synchronously, before
            // requestBidJson returns, unlike the listener callbacks.
            biddingCallback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818668828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the lazily created instance for getInstance. The class is set up only when INSTANCE is
     * first read.
     */
    private static class SingletonHolder {
        private static final BidManager INSTANCE = new BidManager();
    }
}
