/*
 * Builds an ad bid request from a placement, the host app's metadata and the device's hardware,
 * network and identifier details, then posts it as JSON and hands the parsed reply to a callback.
 * One instance exists, held by a lazily loaded holder class and built with the application from
 * AdCoreConfig. reportDevice fills the impression, app and device sections in turn, attaches the
 * access token, gets the URL from AppProcessName and sends a POST through the NetRequest builder.
 * A successful response is parsed into BidResponse, while a Volley error passes only its message.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.BiddingCallback;
import com.telmeno.core.base.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报器
 */
public final class DeviceInfoReporter extends BaseNetController {

    // 静态内部类单例，线程安全且延迟加载
    private static class SingletonHolder {
        /**
         * Created the first time SingletonHolder is touched, which is the first getInstance call;
         * class initialisation by the JVM guarantees a single instance.
         */
        private static final DeviceInfoReporter instance = new DeviceInfoReporter();
    }

    public static DeviceInfoReporter getInstance() {
        return SingletonHolder.instance;
    }

    private DeviceInfoReporter() {
        // Reads the application from AdCoreConfig, so that config must hold an application before
        // getInstance is first called.
        super(AdCoreConfig.getApplication());
    }

    @Override
    protected String getBaseUrl() {
        // Returns null; reportDevice builds a full URL for each call and passes it to the request
        // builder instead.
        return null;
    }

    /**
     * 上报设备信息
     */
    public final void reportDevice(String mediaId, String placementId, String accessToken, final BiddingCallback<BidResponse> listener) {
        // The request carries exactly one impression, for the given placementId.
        BidRequest request = new BidRequest();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.placementId = placementId;
        impression.adType = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.adStyle = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.adSize = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        request.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.mediaId = mediaId;
        app.versionName = AppUtils.getAppVersionName();
        app.packageName = AppUtils.getAppPackageName();
        // Both appType here and deviceType below are fixed at 1.
        app.appType = 1;
        app.appName = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        // screenHeight uses the full screen height but appScreenWidth uses only the app area's
        // width; deviceHeight and deviceWidth below both use full screen sizes.
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.appScreenWidth = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 按 SIM 卡运营商设置 carrier
        String operator = PhoneUtils.getSimOperatorByMnc();
        // Compares the SIM operator name against three decoded values in order; if none matches,
        // carrier keeps its default value.
        if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.carrier = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.carrier = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.carrier = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Maps the network type to a code: ethernet 101, Wi-Fi 100, 2G 2, 3G 3, 4G 4, and any
        // other type 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        device.imei = DeviceInfo.getImei(AdCoreConfig.getApplication());
        // Each identifier is sent both raw and as an MD5 digest of that same raw value.
        device.imeiMd5 = Md5Utils.md5(device.imei);
        device.oaid = AdCoreConfig.getParams().getOaid();
        device.oaidMd5 = Md5Utils.md5(device.oaid);
        device.deviceId = DeviceInfo.getDeviceId(AdCoreConfig.getApplication());
        device.deviceIdMd5 = Md5Utils.md5(device.deviceId);
        device.deviceHeight = ScreenUtils.getScreenHeight();
        device.deviceWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.accessToken = accessToken;
        
		// The URL joins the host with two decoded path parts.
		String url = AppProcessName.buildUrl(AppProcessName.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A JSONException while rebuilding the body is caught and ignored, so then no request is
        // sent and the listener gets neither callback.
        try {
            // The body is serialised by fastjson and re-parsed as an org.json JSONObject, the type
            // the builder's json() call takes.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            NetRequest.requestBuilder(context).url(url).json(jsonObject).method(Request.Method.POST).success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reply is turned back into a string and parsed by fastjson into
                    // BidResponse.
                    listener.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the error's message is forwarded, and Throwable.getMessage can be null.
                    listener.onFail(error.getMessage());
                }
            }).build().request();
        } catch (JSONException e) {
        }
    }

}
