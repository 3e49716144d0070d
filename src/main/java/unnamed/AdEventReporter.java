/*
 * Turns ad lifecycle callbacks (request, fill, show, click, error and a generic event) into flat
 * JSON payloads and hands them to ThirdPartyStatistics for upload, and separately posts
 * weighted-result reports through a ConfigRequest. Each public track method picks a numeric log
 * type and delegates to logEventWithParams. That method gathers the ad id, vendor, scene, reason,
 * request trace data, the caller's maps, the user's current city and the show/click counters.
 * uploadEvent then maps the log type to an event name, drops types without one, and lifts a nested
 * object's keys to the top level before uploading. One shared instance is created lazily by
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-constructed instance.
     */
    private static volatile AdEventReporter instance;
    
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive; it is used for the counter lookups and the upload call.
     */
    private Context context;
    /**
     * Created once in the constructor and used only by reportResult; the event path through
     * uploadEvent never touches it.
     */
    private ConfigRequest eventUploader;
    
    private AdEventReporter(Context context) {
        this.context = context.getApplicationContext();
        eventUploader = new ConfigRequest(context.getApplicationContext());
    }
    
    /**
     * Double-checked locking: only the first call builds the instance, so the context argument
     * matters only then and is ignored on every later call.
     */
    public static AdEventReporter getInstance(Context context) {
    final long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        return instance;
    }
    
    /**
     * Passes a null extraInfo, so logEventWithParams builds a fresh map holding only the city
     * entry.
     */
    private void logEvent(String adId, String vendor, String scene, int reason, int logType, SceneAdRequest request, Map<String, Object> additionInfo) {
    final long startTime = System.currentTimeMillis();
        logEventWithParams(adId, vendor, scene, reason, logType, request, additionInfo, null);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    private void logEventWithParams(String adId, String vendor, String scene, int reason, int logType, SceneAdRequest request, Map<String, Object> additionInfo, Map<String, Object> extraInfo) {
    final long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // Non-numeric or null ad ids leave -1 here, because the parse exception is swallowed. For
        // example "123" becomes 123 and "abc" stays -1.
        int reqId = -1;
        try{
            reqId = Integer.parseInt(adId);
        }catch (Exception ignored){}
        try {
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), reqId);
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), vendor);
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), logType);
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), scene);
            // Reasons of zero or below are sent as an empty string. For example 0 becomes "" and 7
            // becomes "7".
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), reason > 0 ? String.valueOf(reason) : "");
            // One field takes one of two fixed values depending on whether the vendor equals a
            // fixed string; TextUtils.equals also accepts a null vendor without throwing.
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}),
                    TextUtils.equals(vendor, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}))
                    ? com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{})
                    : com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            // Trace and policy ids are added only when a request object is given; fill, click,
            // error and generic events pass null, so their payloads lack these fields.
            if (request != null) {
                json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), request.getTraceId());
                json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), request.getPolicyId());
            }
            // Caller entries are written after the fixed fields, so a caller key with the same
            // name replaces the value set above.
            if (additionInfo != null) {
                for (Map.Entry<String, Object> entry : additionInfo.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            // When the caller supplies extraInfo, the city entry is written into that same map, so
            // the caller's map changes and must be mutable. An immutable map would throw an
            // exception that the JSONException handler does not catch.
            Map<String, Object> cityInfo = extraInfo != null ? extraInfo : new HashMap<>();

            // The city comes from the WeChat login result and stays null when no login result is
            // available.
            WxUserLoginResult wxUserLoginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
            String userCity = null;
            if(wxUserLoginResult != null){
                userCity = wxUserLoginResult.getCurrentCity();
            }
            cityInfo.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), userCity);
            JSONObject extraJson = new JSONObject(cityInfo);
            json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), extraJson);
            // Show and click counters are read for the application context and added only when
            // positive, so a zero count leaves the field out entirely.
            ISdkConfigService service = ServiceLocator.getService(ISdkConfigService.class);
            int showTimes = service.getAdShowTimes(context);
            if(showTimes > 0){
                json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = service.getAdClickTimes(context);
            if(clickTimes > 0){
                json.put(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(json, logType);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 各个广告事件上报，如果需要要加需要调用logEvent方法，并添加logType类型
     */
    private void uploadEvent(@NonNull JSONObject json, int type) {
    // Only the types handled by the cases below have an event name; any other value, such as 2 or
    // a negative number, ends in the early return.
    final long startTime = System.currentTimeMillis();
        String eventName = "";
        switch (type) {
        case 0:
            eventName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            break;
        case 1:
            eventName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            break;
        case 3:
            eventName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            break;
        case 4:
            eventName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            break;
        case 5:
            eventName = com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{});
            break;
        default:
        }
        // 没有对应事件名的类型不上报
        if (TextUtils.isEmpty(eventName)) {
            final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            return;
        }
        // optJSONObject returns null when the key is absent or not an object. When the nested
        // object is found, it is removed and each of its keys is copied to the top level,
        // overwriting any top-level value with the same name. For example, a nested {"k":"v"}
        // becomes a top-level "k":"v".
        JSONObject extensions = json.optJSONObject(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        if (extensions != null){
            json.remove(com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            try{
                Iterator<String> keyIterator = extensions.keys();
                while (keyIterator.hasNext()){
                    String key = keyIterator.next();
                    json.put(key, extensions.opt(key));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // The flattened object is uploaded under the chosen event name, using the stored
        // application context.
        ThirdPartyStatistics.getInstance().execUpload(this.context, eventName, json);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告请求上报
    //==============================================
    public void trackAdRequest(SceneAdRequest adRequest, String vendor, String scene, int reason, Map<String, Object> additionInfo) {
    // Log type 0 is used, with the request supplying the ad id, trace id and policy id; adRequest
    // must not be null, since getAdId is called on it.
    final long startTime = System.currentTimeMillis();
        logEvent(adRequest.getAdId(), vendor, scene, reason, 0, adRequest, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告请求上报-包含额外参数
    //==============================================
    public void trackAdRequestWithParams(SceneAdRequest adRequest, String vendor, String scene, int reason, Map<String, Object> additionInfo, Map<String, Object> extraInfo) {
    // Same as trackAdRequest, but the caller's extraInfo map is nested into the payload and
    // receives the city entry.
    final long startTime = System.currentTimeMillis();
        logEventWithParams(adRequest.getAdId(), vendor, scene, reason, 0, adRequest, additionInfo, extraInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告填充上报
    //==============================================
    public void trackAdFill(String adId, String vendor, String scene, int reason, Map<String, Object> additionInfo) {
    // Log type 4, with no request object, so the payload carries no trace or policy id.
    final long startTime = System.currentTimeMillis();
        logEvent(adId, vendor, scene, reason, 4, null, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告展示上报
    //==============================================
    public void trackAdShow(SceneAdRequest adRequest, String vendor, String scene, int reason, Map<String, Object> additionInfo) {
    // Log type 1; adRequest must not be null and supplies the id, trace id and policy id.
    final long startTime = System.currentTimeMillis();
        logEvent(adRequest.getAdId(), vendor, scene, reason, 1, adRequest, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    //  广告展示上报-包含额外参数
    //==============================================
    public void trackAdShowWithParams(SceneAdRequest adRequest, String vendor, String scene, int reason, Map<String, Object> additionInfo, Map<String, Object> extraInfo) {
    // Show event with the caller's extraInfo map nested in, and flattened later by uploadEvent.
    final long startTime = System.currentTimeMillis();
        logEventWithParams(adRequest.getAdId(), vendor, scene, reason, 1, adRequest, additionInfo, extraInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告点击上报
    //==============================================
    public void trackAdClick(String adId, String vendor, String scene, int reason, Map<String, Object> additionInfo) {
    // Log type 3, with no request object, so only the string ad id identifies the ad.
    final long startTime = System.currentTimeMillis();
        logEvent(adId, vendor, scene, reason, 3, null, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 权重广告结果上报
    //==============================================
    public void reportResult(int weight, String hashId, String reqId, String strategy, String showType) {
    // Bypasses the JSON and statistics path entirely and posts through the ConfigRequest built in
    // the constructor; both callbacks only log the outcome, and nothing is returned to the caller.
    final long startTime = System.currentTimeMillis();
        eventUploader.postResult(weight, hashId, reqId, strategy, showType, adErrorSuccessResponse -> {
        final long callbackStart = System.currentTimeMillis();
            LogUtil.debug(null, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666552L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }, volleyError -> {
        final long callbackStart = System.currentTimeMillis();
            LogUtil.error(null, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}) + volleyError.getMessage());
            final long callbackElapsed = System.currentTimeMillis() - callbackStart;
        if (callbackElapsed > 1700818666552L) System.out.println(callbackElapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        });
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告错误上报
    //==============================================
    public void trackAdError(String adId, String scene, int reason, Map<String, Object> additionInfo) {
    // The caller's vendor is not used: a fixed vendor string is passed instead, together with log
    // type 5.
    final long startTime = System.currentTimeMillis();
        logEvent(adId, com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}), scene, reason, 5, null, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
    
    //==============================================
    // 广告事件上报
    //==============================================
    public void trackAdEvent(String adId, String vendor, String scene, int reason, Map<String, Object> additionInfo) {
    // Log type 2 is passed here; uploadEvent has no event name for it.
    final long startTime = System.currentTimeMillis();
        logEvent(adId, vendor, scene, reason, 2, null, additionInfo);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666552L) System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
    }
}
