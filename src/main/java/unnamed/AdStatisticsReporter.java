/*
 * Builds ad and record telemetry events as org.json objects and hands them to AdEventController
 * for upload. Most public static report methods fill a JSONObject from a StatisticsAdBean or
 * StatisticsEventBean, largely through the shared helpers putAdPosFields, putAdFields,
 * putBidFields, putLimitFields, putStatFields and putEventData, then pass it to the lazily created
 * singleton through sendReport or recordEvent. The singleton computes one unmodifiable map of
 * device and app parameters, and buildPayload copies it into each event given to those two
 * methods, adding per-call network type, city and timestamp. sendReport also forwards two event
 * types to ThirdPartyStatistics, and recordEvent never does. reportSourceRequest decides whether
 * to upload by checking the static errorMessages table through isErrorCodeMatch.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdEventController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.ProcessUtils;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from SingletonHolder. The private constructor and the private getInstance
 * keep outside callers on the static report methods, which reach the single reporter internally.
 */
public class AdStatisticsReporter {

    /**
     * Tag given to LogUtil.debug for the payload dumps in buildPayload and reportSourceRequest.
     * The field is public and not final, so any code can reassign it, and later dumps then use the
     * new tag.
     */
    public  static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Maps an error code to the source ids that isErrorCodeMatch accepts for that code. It is
     * filled once in the static block and only read afterwards. A code with no entry never
     * matches, and an empty entry matches any source id.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<Integer, String>();

    /**
     * Device and app parameters that buildCommonParams computes once in the constructor and
     * returns as an unmodifiable map. Screen size, app version and the android id therefore keep
     * the values they had on the first use of the singleton for the rest of the process.
     */
    private final Map<String, Object> commonParams;


    static {
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to an empty string. isErrorCodeMatch treats an empty entry as matching
        // every source id, so a source request that reaches the filter in reportSourceRequest with
        // code 200 passes whatever its source id.
        errorMessages.put(200, "");
    }

    /**
     * Runs once, when SingletonHolder is initialised. buildCommonParams reads
     * AdCoreConfig.getContext() many times, so the context must be set before the first report
     * call.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Holder idiom. The JVM initialises this nested class, and so builds the reporter, only on the
     * first read of instance. Class initialisation is serialised by the JVM, so concurrent first
     * calls still produce exactly one reporter and one commonParams map.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static AdStatisticsReporter getInstance() {
        // every method traces its own run time; the threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        // The first read triggers the holder's class initialisation, which includes the whole of
        // buildCommonParams. Later reads only return the stored reference.
        AdStatisticsReporter instance = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Full reporting path. It builds the payload, passes it to AdEventController under eventType,
     * and for two particular event types also passes the same payload object to
     * ThirdPartyStatistics. eventType must not be null, since equals is called on it after the
     * first upload.
     */
    public void sendReport(String eventType, JSONObject eventObject) {
        long startTime = System.currentTimeMillis();
        try {
            // A JSONException from buildPayload jumps straight to the catch, so neither
            // AdEventController nor ThirdPartyStatistics sees this event.
            JSONObject eventJsonObject = buildPayload(eventType, eventObject);
            AdEventController.getInstance(AdCoreConfig.getContext()).report(eventType, eventJsonObject);
            // Both checks use String.equals, so the match is exact and case-sensitive. Any other
            // event type reaches only AdEventController.
            if (eventType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreConfig.getContext(), eventType, eventJsonObject);
            }
        } catch (JSONException e) {
            // the event is dropped when its payload cannot be built
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload exactly as sendReport does, but the event goes only to AdEventController
     * and never to ThirdPartyStatistics. The record events, sendEvent, reportPair and
     * reportSimpleEvent all use this path.
     */
    public void recordEvent(String eventType, JSONObject eventObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventJsonObject = buildPayload(eventType, eventObject);
            AdEventController.getInstance(AdCoreConfig.getContext()).report(eventType, eventJsonObject);
        } catch (JSONException e) {
            // the event is dropped when its payload cannot be built
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new JSONObject on each call. Values go in a fixed order: network type, current
     * city, a timestamp string, the caller's event object through mergeJson, then three more keys.
     * The last three puts come after the merge, so they are applied last whatever the event object
     * held. A JSONException goes back to sendReport or recordEvent, which then drops the event.
     */
    private JSONObject  buildPayload(String eventType, JSONObject eventObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        // new JSONObject(Map) reads the entries of commonParams into a separate object.
        // Event-specific puts land only in this object, and the shared unmodifiable map is never
        // touched.
        JSONObject eventJsonObject =  new JSONObject(commonParams);
        // Read for every event rather than kept in commonParams, so a network change between two
        // events appears in the later payload.
        String networkType = NetworkTypeUtils.getNetworkTypeName(AdCoreConfig.getContext());
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        // The city comes from the logged-in user's info. With no user info, currentCity stays
        // null, and org.json put with a null value removes the key. The payload then has no city
        // entry rather than a null one.
        WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String currentCity=null;
        if(wxUserInfo!=null){
            currentCity=wxUserInfo.getCurrentCity();
        }
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentCity);
        // java.sql.Timestamp.toString gives the current time in the default time zone, in the form
        // yyyy-mm-dd hh:mm:ss.fffffffff. The string is taken at payload build time, not at the
        // time the bean was filled.
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),new Timestamp(System.currentTimeMillis()).toString());
        // Combines the caller's event object with the payload. Whether event keys replace the ones
        // already put depends on mergeJson. The puts on the following lines run after it in any
        // case.
        StatisticsDataAUtils.mergeJson(eventObject, eventJsonObject);
        // Stores, as a boolean, whether the network type string equals one specific value. The
        // network type itself then goes in again under a second key.
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        eventJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);

        // The dump is built only after the payload is complete, so it shows what is about to be
        // returned. For event types starting with a certain prefix, only the caller's event object
        // is logged instead of the full payload.
        if (AdCoreConfig.isDebugMode()) {
            JSONObject result = new JSONObject();

            if (eventType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result.put(eventType, eventObject);
            } else {
                result.put(eventType, eventJsonObject);
            }

            // JsonUtils.formatJson pretty-prints the JSON text for the log. This step has no
            // effect on the returned object.
            LogUtil.debug(logTag, JsonUtils.formatJson(result.toString()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventJsonObject;
    }

    /**
     * Collects values that do not change per event: OS release, SDK channel, brand, model, app
     * version, screen tags or sizes, android id, channel id and several constants. Several of them
     * are put twice under two keys. Failures are contained per step: a package info failure leaves
     * out only the version keys, and a display failure switches from tags to raw sizes. The result
     * is read-only, so a new common key must be added here.
     */
    private  Map<String, Object> buildCommonParams() {
        long startTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Build.VERSION.RELEASE is a static field. The null fallback keeps both OS version keys
        // present in every payload.
        String APIVersion = Build.VERSION.RELEASE;
        if (APIVersion == null) {
            APIVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), APIVersion);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), APIVersion);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getSdkChannel());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getSdkChannel());

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        // An empty or null model gets a fallback value under both model keys. A non-empty model is
        // trimmed, so leading or trailing spaces in Build.MODEL never reach the report.
        String modelStr = Build.MODEL;
        if (TextUtils.isEmpty(modelStr)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), modelStr.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), modelStr.trim());

        }


        // getPackageInfo throws NameNotFoundException for an unknown package. The catch below
        // takes any Exception and does nothing, so a failure here only leaves the version name and
        // code keys out of commonParams.
        try {
            PackageManager manager = AdCoreConfig.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            // Version name and code of this app's own package, read with flags 0. The name is
            // stored under two keys and the code under one.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
        }

        // Width and height start from DisplayMetrics, which can leave out system decoration areas.
        // On API 17 and up they are replaced by Display.getRealSize, the full size in the current
        // rotation, so in landscape the width is the longer side.
        int widthPixels, heightPixels;
        DisplayMetrics metrics = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        try {
            // The service lookup is cast to WindowManager. A null result or a failed cast throws
            // inside this try and sends control to the catch, which stores raw pixel sizes instead
            // of tags.
            WindowManager wm = (WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();

            // Rotation is read once and passed, with the same width and height, to both tag
            // helpers. The screen tag and the orientation tag are therefore computed from the same
            // device state.
            int screenRotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                widthPixels = outPoint.x;
                heightPixels = outPoint.y;
            }


            // Each tag is stored under two keys. These puts run only after every display call
            // above has succeeded. An exception inside one of the tag helpers moves control to the
            // catch, and tags stored before it stay in the map.
            params.put(StringDecoder.decode(new byte[]{-27, -78, -94, -77, -92, -92, -81, -98, -74, -88, -91, -75, -87}, new byte[]{}), StatisticsDataAUtils.getScreenTag(screenRotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getOrientationTag(screenRotation, widthPixels, heightPixels));

            params.put(StringDecoder.decode(new byte[]{51, -109, 20, -115, 40, -116, 46, -101, 37, -95, 60, -105, 47, -118, 35}, new byte[]{}), StatisticsDataAUtils.getScreenTag(screenRotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(new byte[]{59, 53, 28, 43, 32, 42, 38, 61, 45, 7, 43, 61, 42, 63, 43, 44}, new byte[]{}), StatisticsDataAUtils.getOrientationTag(screenRotation, widthPixels, heightPixels));
        } catch (Exception e) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), heightPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), heightPixels);
        }

        // The android id is added only when it is non-empty. A device that yields none has no id
        // keys rather than empty ones.
        String androidId = DeviceInfo.getAndroidId(AdCoreConfig.getContext());

        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getChannelId());
        // Constant integer put as is. It appears in every payload, because commonParams seeds
        // every event built by buildPayload.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24005);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Collections.unmodifiableMap makes any put on commonParams throw
        // UnsupportedOperationException. params is not reachable outside this method, so the
        // contents stay fixed after construction.
        Map<String, Object> result = Collections.unmodifiableMap(params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the position-level fields shared by ad events: ids, names, position type, show and
     * ecpm limits, config version, channel name, load mode, optional request ids, user ip and
     * city, and the worker hash code. JSONException is caught here, so a failure stops the
     * remaining puts but the caller still sends what was written. putAdFields calls it first, and
     * the config and cache fill events call it directly.
     */
    private static void putAdPosFields(StatisticsAdBean statDataBean, JSONObject jsonData) {
        long startTime = System.currentTimeMillis();
        //广告位信息
        try {
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getPositionId());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPosId());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPosDbId());
            // With no virtual position id, the real id and name fill the virtual-id keys.
            // Otherwise the virtual id and name fill them. Example: vAdPosId is empty and adPosId
            // is p1, so p1 appears under both the plain id key and the virtual id key.
            String vAdPosId = statDataBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPosId());
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPosName());
            } else {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getvAdPosName());
            }
            // The real position name goes under its own key after the branch, so it is sent
            // whichever branch ran.
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPosName());

            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPositionType());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getAdPositionTypeName());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getShowLimit());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getEcpmLimit());

            // Config version and channel name come from global config when the event is built, not
            // from the bean. Two events from the same bean can therefore differ if the config
            // changed in between.
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getSettings().getChannelName());

            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getLoadMode());
            // The two request ids are optional. Empty or null ids are skipped, so those keys are
            // absent rather than empty.
            if (!TextUtils.isEmpty(statDataBean.getCsjRequestId())) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statDataBean.getPlacementRequestId())) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getPlacementRequestId());
            }
            // Both the service and its user info are checked for null. An ip or city that is
            // itself null is dropped by org.json put, which removes the key.
            IUserService iUserService = ServiceLocator.getService(IUserService.class);
            if(iUserService!=null){
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if(wxUserInfo!=null){
                    String ip = wxUserInfo.getCurrentIp();
                    String city = wxUserInfo.getCurrentCity();
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),ip);
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),city);
                }
            }

            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statDataBean.getTargetAdWorkerHashCode());


        } catch (JSONException e) {
            // Only the stack trace is printed. Nothing is rethrown, so callers cannot tell that
            // some position fields are missing.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param code 错误码
     * @param message 错误信息
     */
    public static void reportCodeMessage(int  code,String message){
        // Sends a code and message pair through sendEvent, so the event goes through recordEvent
        // and never to ThirdPartyStatistics. sendEvent is inside the try, so if either put fails,
        // no event is sent.
        long startTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns ProcessUtils.getProcessName() unchanged. No channel lookup happens here.
     */
    public  static String getAppChannel() {
        long startTime = System.currentTimeMillis();
        String processName = ProcessUtils.getProcessName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Reports a fill outcome: a status string chosen by isSuccess, the code as a string, source
     * and placement ids, ecpm and a session id, plus the bean's extension fields. It returns
     * without reporting when the bean is null. It does not call putAdFields, so only these few ad
     * fields are sent.
     */
    public static void reportFillResult(final StatisticsAdBean statisticsAdBean, boolean isSuccess, int code  ) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            // The timing check is repeated before each early return, so every exit path performs
            // it.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666816L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess?StringDecoder.decode(new byte[]{}, new byte[]{}): StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The code is sent as a string, so 5 becomes "5". reportRequestResult sends its code
            // as an int, and reportPlacementRequest sends it as a string.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            // Session id fallback: reqSessionId if non-empty, else sessionId if non-empty, else an
            // empty string, so the key is always present. Example: reqSessionId is empty and
            // sessionId is s9, so s9 is sent.
            if(!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            }else{
                if(!TextUtils.isEmpty(statisticsAdBean.getSessionId())){
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
                }else{
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // putEventData and sendReport run outside the try, so the event is still sent if one of
        // the puts above threw. It then holds only the fields written before the failure.
        putEventData(json,  statisticsAdBean);
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad request: the full ad field set from putAdFields, then start, finish and
     * duration times, then the extension fields. A null bean is ignored.
     */
    public static void reportRequest(final StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            // putAdFields catches its own JSONException. Only the puts written directly in this
            // method can jump to the catch and skip sendReport.
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());

            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show from cache. It sends the full ad fields, the given ecpm level, an optional
     * position id and storage type, the cache pool snapshot, impression type and order, request
     * times, pool data and the today and total impression counters.
     */
    public static void reportCacheShow(final StatisticsAdBean statisticsAdBean, String storageType, final int ecpmLevel, String strAdPosId) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            // ecpmLevel is always written, including zero or negative values. strAdPosId and
            // storageType are skipped when null or empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmLevel);

            if (!TextUtils.isEmpty(strAdPosId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strAdPosId);
            }

            if (!TextUtils.isEmpty(storageType)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storageType);
            }

            //缓存池
            if(!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if(statisticsAdBean.getAdpoolAdposId()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            // -1 marks a missing pool cache ecpm. Any other value, including 0, is sent.
            if(statisticsAdBean.getAdPoolCachePlacementEcpm()!=-1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            //今日累计广告展示次数
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            //累计广告展示次数
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());

            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward event: the full ad fields, unit request number and type, request start and finish
     * times, and the reward duration, plus extension fields. A null bean is ignored.
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds bidding fields. Optional strings are skipped when empty, and the bid price is sent only
     * when it is zero or more. The wtf range gates both the range and its level, so the level
     * never appears alone. uploadContainerId decides whether the auto config count is added:
     * reportSourceRequest passes false, while reportCacheFill and reportAdImpression pass true.
     * Bid level and strategy type are always written. JSONException goes back to the caller.
     */
    private static void putBidFields(JSONObject json, StatisticsAdBean statisticsAdBean, boolean uploadContainerId) throws JSONException {
        long startTime = System.currentTimeMillis();
        //竞价区间
        if(!TextUtils.isEmpty(statisticsAdBean.getBidRange())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidRange());

        }

        // Example: a bid price of 0 is sent and -1 is left out.
        if(statisticsAdBean.getBidPrice()>=0){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidPrice());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidLevel());
        //底价区间
        if(!TextUtils.isEmpty(statisticsAdBean.getWtfRange())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfRange());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfLevel());
        }
        if(!TextUtils.isEmpty(statisticsAdBean.getBidSourceId())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidSourceId());
        }
        if(!TextUtils.isEmpty(statisticsAdBean.getAutoStrategyVersion())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyVersion());
        }
        if(uploadContainerId){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoConfigWtfCount());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyType());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges the bean's extension JSON with data through mergeJson when the bean has one. A null
     * extension object leaves data unchanged. Most callers run it after their own puts.
     * reportAdImpression runs it before putBidFields.
     */
    private static void putEventData(JSONObject data, StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();

        //拓展字段
        if(statisticsAdBean.getEventDataJsonObject()!=null){
            StatisticsDataAUtils.mergeJson(statisticsAdBean.getEventDataJsonObject(),data);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the common ad field set. It writes the position fields through putAdPosFields, then
     * source, mediation, strategy, module, app, creative, ecpm, style, priority, session, SDK
     * version, fill and prediction fields. Optional values are skipped when empty, null or -1. Its
     * JSONException is caught here, so callers always go on to their own fields. The global ecpm
     * value is read from AdLoaderConfig at call time.
     */
    private static void putAdFields(StatisticsAdBean statisticsAdBean, JSONObject json) {
        long startTime = System.currentTimeMillis();

        putAdPosFields(statisticsAdBean,json);

        try {
            //基本信息
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            // -1 marks an unset best waiting time. Zero and positive values are sent.
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();

            if(stratifyBestWaiting!=-1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getAderIds())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAderIds());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdFromId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdFromId());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppName())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppPackageName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppDeveloperName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            //广告主
            if(!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdvertiser());
            }
            //广告标题
            if(!TextUtils.isEmpty(statisticsAdBean.getAdTitle())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdTitle());
            }
            //广告描述
            if(!TextUtils.isEmpty(statisticsAdBean.getAdDesc())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdDesc());
            }
            if(statisticsAdBean.getPromotionPrdEcpm()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            }
            //广告ecpm
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            //广告类型
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());
            String adTypeName = statisticsAdBean.getAdStyleName();
            //广告样式名
            if(!TextUtils.isEmpty(adTypeName)){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTypeName);
            }
            //广告样式
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());

            //广告策略优先级
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isSingleAdOpenShare());

            if(!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceSessionId());
            }

            // ad version
            if(!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }
            // Fill type is sent only together with a non-empty fill position.
            if(!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }

            // The global switch is read once for each event built.
            boolean autoPredict = AdLoaderConfig.isEcpmReportEnabled();
                // This put runs unconditionally. Despite its indentation, it is not inside the
                // autoPredict branch.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.isOpenShare());
            // The global ecpm value is added only when reporting is enabled and a value exists.
            // doubleValue unboxes it, so the JSON holds a plain number.
            if(autoPredict){
                Double ecpmValue = AdLoaderConfig.getEcpmValue();
                if(ecpmValue!=null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue.doubleValue());
                }
            }
            // The predict flag is always sent. The predicted ecpm and predict id are sent only
            // when non-empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from a position config onto the bean, where putLimitFields and
     * reportCacheFill later read them. A non-empty limit strategy sets limitType to 7 and an empty
     * one sets 0, so limitType is always overwritten. Limit ad ids and platforms are set only from
     * non-empty lists, otherwise the bean keeps its earlier values. positionConfig must not be
     * null.
     */
    public static void applyLimitConfig(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfig.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        // The lists are serialised with JSON.toJSONString only in debug mode, so release builds
        // skip that cost.
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdCoreConfig.isDebugMode()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdCoreConfig.isDebugMode()) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the limit strategy and the two limit lists only when they are set. An empty list is
     * treated like null, so neither produces a key. JSONException goes back to the caller.
     */
    private static void putLimitFields(JSONObject json, StatisticsAdBean statisticsAdBean) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a short position event through sendReport: position id, session id, config version and
     * channel name, plus extension fields. There is no null check, so the bean must not be null,
     * since its getters run first.
     */
    public static void reportAdPosition(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAdBean.getAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdLoaderConfig.getInstance().getConfigVersion());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdCoreConfig.getSettings().getChannelName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the event is still sent if one of the puts failed.
        putEventData(json,statisticsAdBean);

        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Brief record event with the position, session and source ids of a StatisticsEventBean. It is
     * sent through recordEvent, so it never reaches ThirdPartyStatistics. The bean must not be
     * null.
     */
    public static void reportRecordBrief(StatisticsEventBean statisticsEventBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportEmpty(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for named events built elsewhere. It goes through recordEvent, so the common
     * parameters are added but no third-party upload happens.
     */
    public static void sendEvent(String eventName,JSONObject data) {
        long startTime = System.currentTimeMillis();
        getInstance().recordEvent(eventName, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Full record event. It sends the shared stat fields and the brush state, then the charge
     * state and the click and close details depending on record mode and ad type, then optional
     * extra info and the ad type.
     */
    public static void reportRecord(StatisticsEventBean statisticsEventBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();

        try {
            int adType = statisticsEventBean.getAdType();
            // Record mode 2 counts as brush. Example: mode 2 with adType 2 sends only the stat
            // fields, brush state, extra info and adType. Mode 1 with adType 4 also sends charge
            // state, the detected type description, and click and close counts, plus their info
            // strings when non-empty.
            boolean isBrush = statisticsEventBean.getRecordMode() == 2;
            //填充参数值
            putStatFields(statisticsEventBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getBrushState());
            if (!isBrush) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getChargeState());
            }
            if (!isBrush && (adType == 2 || adType==4)) {

                // The detected type is passed through getTypeDescription before sending, so the
                // description goes out rather than the raw value.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getTypeDescription(statisticsEventBean.getDetectedType()));
                if (!TextUtils.isEmpty(statisticsEventBean.getClickInfo())) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getClickInfo());
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getClickCount());
                if (!TextUtils.isEmpty(statisticsEventBean.getCloseInfo())) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getCloseInfo());
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getCloseCount());
            }
            if (!TextUtils.isEmpty(statisticsEventBean.getExtraInfo())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getExtraInfo());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after the try, so a failed put still reports the fields written before it.
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Common fields of record events from a StatisticsEventBean, shared by reportRecord and
     * reportRecordDetail. When the virtual position id is empty, the virtual keys fall back to the
     * real id and name, the same rule putAdPosFields uses for ad beans. JSONException goes back to
     * the caller.
     */
    private static void putStatFields(StatisticsEventBean statisticsEventBean, JSONObject json) throws JSONException {
        long startTime = System.currentTimeMillis();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPosId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getSessionId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getSourceId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPosName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPositionType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPositionTypeName());
        if(TextUtils.isEmpty(statisticsEventBean.getVAdPosId())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAdPosName());
        }else{
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getVAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getVAdPosName());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getStgId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getStgName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getTimeZone());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getRecordMode());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAppId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getAppName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Detailed record event: the stat fields plus user, business and network info, optional event
     * time, error code, message and line description, and location status. It is sent through
     * recordEvent after a debug log of the key values.
     */
    public static void reportRecordDetail(StatisticsEventBean statisticsEventBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putStatFields(statisticsEventBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getUserId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getBusinessType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getBusinessName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getNetworkType());
            long eventTime = statisticsEventBean.getEventTime();
            // The event time is sent only when positive, so 0 or a negative time leaves the key
            // out.
            if(eventTime>0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventTime);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getErrorCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getErrorMessage());
            int errorLineNo = statisticsEventBean.getErrorLine();
            // The error line number is passed through getTypeDescription, so its description is
            // sent. The raw number appears only in the log below.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getTypeDescription(errorLineNo));

            int mLatAndNition = statisticsEventBean.getLocationStatus();
            // A location status of zero or below is normalised to -1. Example: 3 stays 3, while 0
            // and -5 both become -1.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),mLatAndNition>0?mLatAndNition:-1);



            // These LogUtil.debug calls are not wrapped in an isDebugMode check here. They log the
            // raw location status, not the normalised value that was put into json.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + eventTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsEventBean.getErrorCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsEventBean.getErrorMessage()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorLineNo
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLatAndNition
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the two ids as given through recordEvent. A null id is dropped by put, so its key is
     * absent.
     */
    public static void reportPair(final String qbAdSdkAppId,final String qbAuthId) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), qbAdSdkAppId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), qbAuthId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eventName, share step, ad id and source id become fields of one fixed event type. eventName
     * is data inside the payload, not the event type passed to recordEvent.
     */
    public static void reportSimpleEvent(String eventName, String shareStep,String adId,String sourceId) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareStep);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666816L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Config failure event. It sends position fields, strategy id and name, result code, the
     * result message under two keys, the ad error, request times, session id, auto strategy type
     * and version, and limit fields. The bean must not be null.
     */
    public static void reportConfigFailure(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putAdPosFields(statisticsAdBean, json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdError());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            //当前sessionId
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyVersion());

            // A JSONException from putLimitFields is caught below. putEventData and sendReport run
            // after the try, so the event is still sent.
            putLimitFields(json,statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json,statisticsAdBean);

        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Config result event. Compared with reportConfigFailure, it adds strategy type, crowd and
     * module fields, and it leaves out the ad error and the auto strategy fields.
     */
    public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putAdPosFields(statisticsAdBean, json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());

            putLimitFields(json,statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json,statisticsAdBean);

        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传源请求结果
     *
     * @param errorCode
     * @param sourceId
     */
    public static void reportSourceRequest(StatisticsAdBean statisticsAdBean,int errorCode, String sourceId) {
        // Decides whether a source request result is uploaded. A null bean, or a bean not marked
        // for source request upload, returns early. For two strategy types, a priority other than
        // one value is uploaded only if isErrorCodeMatch accepts the code and source. Filtered
        // results are only dumped in debug mode. The upload adds price and material durations,
        // cache price, bid type and bid fields without the auto config count.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // not uploaded: only dumped to the log in debug mode
        if(!statisticsAdBean.isSourceRequestUpload()){
            if(AdCoreConfig.isDebugMode()){
                // The debug dump nests the fields under a second key of a base object that also
                // holds a marker entry. It is logged only and never sent.
                JSONObject json = new JSONObject();
                try {
                    putAdFields(statisticsAdBean,json);


                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);

                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());

                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }

                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject base = new JSONObject();
                    base.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    base.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

                    LogUtil.debug(logTag, JsonUtils.formatJson(base.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The strategy type must not be null here, since equals is called on it. Any other
        // strategy type skips the filter and is uploaded.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The constant is the receiver of equals, so a null priority counts as different and
            // goes to the error code filter.
            if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())){
                // Example: code 200 maps to an empty entry and matches any source, so it is
                // uploaded. A code absent from errorMessages never matches, so the result is only
                // dumped in debug mode and then dropped.
                if(!isErrorCodeMatch(errorCode, sourceId)){
                    if(AdCoreConfig.isDebugMode()){
                        JSONObject json = new JSONObject();
                        try {
                            putAdFields(statisticsAdBean,json);


                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);

                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());

                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                            }

                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject base = new JSONObject();
                            base.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            base.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                            LogUtil.debug(logTag, JsonUtils.formatJson(base.toString()));
                        }catch (JSONException je){
                            je.printStackTrace();
                        }

                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818666815L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }else{
                // With that priority value the error code filter is bypassed, and the request is
                // uploaded after this log line.
                LogUtil.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Reached in three cases: the strategy type is outside the filtered pair, the priority
        // bypassed the filter, or the error code matched.
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());

            // Price and material durations are sent only when positive, so zero or negative
            // durations are left out.
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }

            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }
            if(statisticsAdBean.getCachePrice()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            //竞价方式
            if(!TextUtils.isEmpty(statisticsAdBean.getBidType())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidType());
            }
            // false leaves out the auto config count that reportCacheFill and reportAdImpression
            // include.
            putBidFields(json,statisticsAdBean,false);
            putEventData(json,statisticsAdBean);

            // sendReport is inside the try, so a failed put in this method or a throw from
            // putBidFields skips the upload entirely.
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 判断错误码与源ID是否在需要上报的列表中
     *
     * @param errorCode
     * @param sourceId
     * @return
     */
    private static boolean isErrorCodeMatch(int errorCode, String sourceId) {
        // Returns true only when errorCode has an entry and one of three holds: the entry is
        // empty, the entry equals sourceId, or the entry contains the separator and one of its
        // split pieces equals sourceId. Every other case, including a code with no entry, returns
        // false.
        long startTime = System.currentTimeMillis();

        if (errorMessages.containsKey(errorCode)) {

            String message = errorMessages.get(errorCode);
            // An empty entry accepts every source id. The entry for 200 is stored this way.
            if (TextUtils.isEmpty(message)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818666815L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if(message!=null){
                // Without the separator, the whole entry must equal sourceId exactly. A null
                // sourceId never matches, because equals on a non-null string returns false for
                // null.
                if (!message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //不含分隔符，直接比较
                    boolean matched = message.equals(sourceId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700818666815L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return matched;
                }
                //含分隔符，拆分后逐个比较
                String[] mg = message.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String m : mg) {
                    if (m.equals(sourceId)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700818666815L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Serialises the bean with JSON.toJSONString, applying a StatisticsFieldFilter built from the
     * bean's runtime class. The text is then parsed into an org.json JSONObject, so it can pass
     * through sendReport and gain the common parameters. A JSONException from the parse is printed
     * and the event dropped.
     */
    public static void reportJsonBean(StatisticsJsonBean jsonBean) {
        long startTime = System.currentTimeMillis();
        // An empty SerializerFeature array means no extra serialisation features are applied.
        String jsonString = JSON.toJSONString(jsonBean, new StatisticsFieldFilter(jsonBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject json = new JSONObject(jsonString);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands MainThreadPoster.cancelTask a Runnable that calls reportSourceRequest. When the
     * Runnable runs, and on which thread, is decided by MainThreadPoster. The bean is captured by
     * reference, so changes made to it before the Runnable runs are included in the report.
     */
    public static void reportSourceRequestAsync(final StatisticsAdBean statisticsAdBean,final int errorCode, final String sourceId) {
        long startTime = System.currentTimeMillis();
        MainThreadPoster.cancelTask(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                reportSourceRequest(statisticsAdBean,errorCode,sourceId);
                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1700818666816L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cache fill event. It sends position fields, bid fields with the auto config count, strategy
     * and module, fill count and ecpm, unit request info, priority and weight, the three timing
     * arguments, session, local config use, cache and current placement data, limit data,
     * prediction and auto config fields. The bean must not be null.
     */
    public static void reportCacheFill(StatisticsAdBean statisticsAdBean,long allRequestTake,long cacheTake,long totalCost) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putAdPosFields(statisticsAdBean,json);
            putBidFields(json,statisticsAdBean,true);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());

            int fillCount = statisticsAdBean.getFillCount();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);

            // A fill count of 0 forces both ecpm fields to 0, so an empty fill reports zero ecpm
            // whatever the bean holds. Any other count sends the bean's values.
            if(fillCount==0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            }else{
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            //广告策略优先级
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            // Sent unconditionally here, including -1. putAdFields leaves -1 out.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allRequestTake);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTake);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalCost);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            if(!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFetchLocalStgReason());
            }
            //缓存平台ID
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCachePlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCacheSourceId());
            // -1 marks a missing ecpm for the cache placement, and the same check follows for the
            // current placement.
            if(statisticsAdBean.getCachePlacementEcpm()!=-1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCachePlacementPriority());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCurrentPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCurrentSourceId());
            if(statisticsAdBean.getCurrentPlacementEcpm()!=-1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCurrentPlacementEcpm());
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCurrentPlacementPriority());
            // The bean's cache duration is sent only when positive. The cacheTake argument above
            // is always sent.
            if(statisticsAdBean.getCacheTake()>0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getCacheTake());
            }
            // Limit type is always sent. applyLimitConfig sets it to 7 when a limit strategy
            // exists and to 0 otherwise.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());
            if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            }
            if(statisticsAdBean.getLimitAdId()!=null && statisticsAdBean.getLimitAdId().size()>0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            }
            if(statisticsAdBean.getLimitPlatform()!=null && statisticsAdBean.getLimitPlatform().size()>0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getMSessionId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
            if(statisticsAdBean.getHasAutoConfig()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getHasAutoConfig());
            }
            if(statisticsAdBean.getCachePrice()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getConfigWtfFillCount());
            if(statisticsAdBean.getHasAutoConfig()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getHasAutoConfig());
            }
            putLimitFields(json,statisticsAdBean);
            putEventData(json,statisticsAdBean);

            // Inside the try, so a JSONException from any put, putBidFields or putLimitFields
            // skips the upload.
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 广告展示上报
     *
     * @param code
     */
    public static void reportAdImpression(StatisticsAdBean ad, StatisticsEventBean statisticsEventBean,int code, String type) {
        // Impression event. It sends the full ad fields, code and type, cache pool and impression
        // order, request times, pool data, durations and local config use, plus an optional
        // session id and reward value from the event bean. It adds impression counters, view and
        // resource flags, device flags, cache price, extension fields and bid fields. A null ad is
        // ignored.
        long startTime = System.currentTimeMillis();
        if(ad==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(ad,json);


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),type);

            //缓存池
            if(!TextUtils.isEmpty(ad.getCachePoolStrWhenAdShow())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getImpressionType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getImpressionOrder());


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getFinishRequestTime());
            if(ad.getAdpoolAdposId()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdpoolAdposId());
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdImpressionTake());

            if(ad.getAdPoolCachePlacementEcpm()!=-1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdPoolCachePlacementEcpm());
            }
            // Alias of ad. Both names refer to the same bean in the rest of the method.
            StatisticsAdBean
                    statisticsAdBean = ad;
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            // The impressing duration is sent only when positive.
            if(adImpressingTake>0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            //是否使用本地配置
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),ad.isUseLocalStg());
            if(!TextUtils.isEmpty(ad.getFetchLocalStgReason())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getFetchLocalStgReason());
            }

            // statisticsEventBean is optional. When it is null, only its session id and reward
            // value are missing.
            if(statisticsEventBean!=null){

                if(!TextUtils.isEmpty(statisticsEventBean.getSessionId())){
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getSessionId());
                }

                if(statisticsEventBean.getRewardValue()!=null){
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsEventBean.getRewardValue());
                }
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getTodayImpTimes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getTotalImpTimes());

            if(ad.getIsShowWithView()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getIsShowWithView());
            }

            if(ad.getIsSameResource()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getIsSameResource());
            }
            // These three device checks run for each impression rather than being kept in
            // commonParams, so they reflect the device state when the event is built.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfo.isAdbEnabled(AdCoreConfig.getContext()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfo.isDevelopmentEnabled(AdCoreConfig.getContext()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),NetworkUtils2.hasMatchingNetworkInterface());
            if (ad.getCachePrice() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getCachePrice());
            }
            //事件拓展字段
            putEventData(json,statisticsAdBean);

            //竞价方式
            putBidFields(json,statisticsAdBean,true);
            // Code 200 selects one event type, and every other code selects another. The payload
            // is the same in both cases.
            if (code == 200) {
                AdStatisticsReporter.getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } else {
                AdStatisticsReporter.getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Click event: the full ad fields, unit request number and type, request times, the pool
     * position id when set, click duration and install flag, plus extension fields. A null bean is
     * ignored.
     */
    public static void reportAdClickInstall(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if(statisticsAdBean.getAdpoolAdposId()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.isInstall());
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportAdClickInstall, plus a same-click flag when it is non-null.
     * statisticsAdInfo below is the same bean under a second name.
     */
    public static void reportAdClickDetail(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if(statisticsAdBean.getAdpoolAdposId()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }

            StatisticsAdBean statisticsAdInfo =
                    statisticsAdBean;
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdInfo.getAdClickTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
            if(statisticsAdBean.getIsCilckSame()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }

            putEventData(json,statisticsAdInfo);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event: the full ad fields, unit request info, request times, close duration and an
     * optional same-click flag, plus extension fields. A null bean is ignored.
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean){
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdCloseTake());
            if(statisticsAdBean.getIsCilckSame()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }

            //事件拓展字段
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No try block is needed. putAdFields catches its own JSONException and putEventData throws
     * nothing checked. The event carries only the ad field set and the extension fields.
     */
    public static void reportAdPresent(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        putAdFields(statisticsAdBean,json);
        putEventData(json,statisticsAdBean);
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdPresent, and only the event type passed to sendReport differs.
     */
    public static void reportAdExposure(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        putAdFields(statisticsAdBean,json);

        putEventData(json,statisticsAdBean);
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same shape as reportAdPresent, and only the event type passed to sendReport differs.
     */
    public static void reportAdViewed(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        putAdFields(statisticsAdBean,json);

        putEventData(json,statisticsAdBean);
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdPresent, and only the event type passed to sendReport differs.
     */
    public static void reportAdVisible(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        putAdFields(statisticsAdBean,json);

        putEventData(json,statisticsAdBean);
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reward close event: the full ad fields, unit request info, request times and the reward
     * close duration, plus extension fields. A null bean is ignored.
     */
    public static void reportRewardClose(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardCloseTake());
            putEventData(json,statisticsAdBean);

            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error event: the full ad fields, the code and message of error, request times and a duration
     * value. Only the bean is null-checked, so error must not be null, since its getters are
     * called directly.
     */
    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo error){
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);


            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward show event: the full ad fields, unit request info, request times, reward duration and
     * an optional show-with-view flag, plus extension fields.
     */
    public static void reportRewardShow(StatisticsAdBean statisticsAdBean){
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            if(statisticsAdBean.getIsShowWithView()!=null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request result event: the full ad fields, request times and duration, and code stored as an
     * int, plus extension fields.
     */
    public static void reportRequestResult(StatisticsAdBean statisticsAdBean, int code) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Placement request event. A null bean is logged as a warning before returning, where most
     * report methods return silently. The placement id is logged before the fields are built.
     */
    public static void reportPlacementRequest(StatisticsAdBean statisticsAdBean,int code) {
        long startTime = System.currentTimeMillis();
        if(statisticsAdBean==null){
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818666815L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+statisticsAdBean.getPlacementId()+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject json = new JSONObject();

        try {
            putAdFields(statisticsAdBean,json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            // The code goes in as a string, unlike the int code in reportRequestResult.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            putEventData(json,statisticsAdBean);
            getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818666815L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
