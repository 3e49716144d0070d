/*
 * Extends AdLoader with eCPM bookkeeping and reporting helpers for ad SDK subclasses. parseEcpm
 * turns a price string into the ecpm field, using sentinel values for missing or unparseable
 * input, and getEcpmStatus classifies whatever that field last held, splitting the untouched case
 * by isBidding. buildRequestParameters copies bidding parameters from BidRecordManager into a
 * Baidu request builder, and buildEcpmMap packs another loader's price and source code into a map.
 * setAdvertisersEvent reflects over the object returned by getAdObject to fill the advertiser
 * fields of mStatisticsAdBean. Because getAdObject returns null here, those fields are set to null
 * unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class EcpmAwareAdLoader extends AdLoader {
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; as the initial
     * value it marks an ecpm that parseEcpm has not yet written.
     */
    private static final double MIN_ECPM = Double.MIN_VALUE;
    /**
     * Negative sentinels that parseEcpm stores in place of a price: -1 when the input is null or
     * empty, -2 when parsing throws.
     */
    private static final double NOT_SET_ECPM = -1;
    private static final double PARSE_ERROR_ECPM = -2;

    private double ecpm = MIN_ECPM;

    public EcpmAwareAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSourceName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkSourceName);
    }

    /**
     * Stores its result in the ecpm field as well as returning it, so getEcpmStatus reflects the
     * latest call.
     */
    final double parseEcpm(@Nullable String ecpmStr) {
        long startTimestamp = System.currentTimeMillis();
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = NOT_SET_ECPM;
        } else {
            try {
                ecpm = Double.parseDouble(ecpmStr);
                // The input is in hundredths, so "1250" becomes 12.5; buildEcpmMap multiplies by
                // 100 to go back.
                ecpm = ecpm / 100;
            } catch (Exception e) {
                // Any parse failure, such as the NumberFormatException for "abc", leaves -2 rather
                // than propagating.
                ecpm = PARSE_ERROR_ECPM;
            }
        }
        double viewResult = ecpm;
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewResult;
    }

    /**
     * Picks one of four decoded labels. A -2 parse error and every parsed value fall through to
     * the last branch.
     */
    final String getEcpmStatus() {
        long startTimestamp = System.currentTimeMillis();
        String viewResult;
        if (ecpm == NOT_SET_ECPM) {
            viewResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == MIN_ECPM) {
            if (isBidding()){
                viewResult = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                viewResult = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            viewResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewResult;
    }

    /**
     * Subclasses can override this to expose the SDK's ad object; a null return makes
     * setAdvertisersEvent skip reflection.
     */
    protected Object getAdObject() throws Throwable {
        long startTimestamp = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Lists only fields declared by the object's own class, not inherited ones. A null obj throws
     * at getClass.
     */
    protected String dumpFields(Object obj) {
        long startTimestamp = System.currentTimeMillis();
        Class clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lineSeparator);
        for (Field field : clazz.getDeclaredFields()) {
            // Makes private fields readable; if reading still fails, fieldValue stays null and
            // StringBuilder appends "null".
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fieldValue = null;
            try {
                fieldValue = field.get(obj);
            } catch (IllegalAccessException elapsed) {

            }
            sb.append(fieldValue).append(lineSeparator);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String viewResult = sb.toString();
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewResult;
    }

    /**
     * The returned builder is not built here; callers add their own settings and build it.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long startTimestamp = System.currentTimeMillis();

        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder();
        // The map depends on both the position type and the bidding flag and may be null.
        ArrayMap<String, String> biddingreq = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());

        LogUtil.verbose(AD_LOG_TAG,new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionType)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(isBidding())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(biddingreq != null ? biddingreq.toString() : "")
                .toString());

        // With a null map the builder carries no custom extensions and the statistics bean is left
        // untouched. Otherwise four entries are copied, and a key absent from the map contributes
        // a null value.
        if (biddingreq != null) {
            requestParametersBuilder
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingreq.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingreq.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingreq.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingreq.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole map's string form is recorded as the request id for statistics.
            mStatisticsAdBean.setCsjRequestId(biddingreq.toString());
        }
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestParametersBuilder;
    }

    /**
     * Reports eCPM support for every subclass that does not override this.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimestamp = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns an empty map for a null loader. The price is scaled by 100 and truncated by the int
     * cast, so 12.345 becomes 1234.
     */
    protected HashMap<String, Object> buildEcpmMap(AdLoader adLoader) {
        long startTimestamp = System.currentTimeMillis();
        HashMap<String, Object> expInfos = new HashMap<>();
        if (adLoader != null) {
            expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (adLoader.getEcpm() * 100));
            String sourceType = adLoader.getSource().getSourceType();
            // The first matching source type wins, giving code 1 to 5 or 9; a type matching none
            // of them gets 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                expInfos.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expInfos;
    }

    /**
     * True only when the inherited property equals 5. This flag feeds getEcpmStatus and the
     * BidRecordManager lookup.
     */
    final boolean isBidding() {
        long startTimestamp = System.currentTimeMillis();
        boolean viewResult = property == 5;
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewResult;
    }

    /**
     * Only IAdListener2 listeners receive the error code and message; a plain IAdListener gets the
     * no-argument callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int errorCode ,String errorMessage) {
        long startTimestamp = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorCode,errorMessage));
            } else {
                adListener.onAdShowFailed();
            }

        }
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any Throwable from getAdObject is logged and swallowed, leaving ret null so every advertiser
     * field stays null.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTimestamp = System.currentTimeMillis();
        String title = null;
        String desc = null;
        String developer = null;
        String packageName = null;
        String appName = null;
        Object ret = null;
        try {
            ret = getAdObject();
        } catch (Throwable e) {
            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (ret != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(ret);
            Object titleObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // Only String values are kept; a field holding anything else leaves its variable null.
            // extraObj is used only in the log line.
            if (titleObj instanceof String){
                title = (String) titleObj;
            }
            if (descObj instanceof String){
                desc = (String) descObj;
            }
            if (appNameObj instanceof String){
                appName = (String) appNameObj;
            }
            if (developerObj instanceof String){
                developer = (String) developerObj;
            }
            if (packageNameObj instanceof String){
                packageName = (String) packageNameObj;
            }
            LogUtil.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developer + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraObj);
        }
        // All five setters run even when values are null, so earlier values in mStatisticsAdBean
        // are overwritten.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developer);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long costTime = System.currentTimeMillis() - startTimestamp;
        if (costTime > 1700818667701L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
