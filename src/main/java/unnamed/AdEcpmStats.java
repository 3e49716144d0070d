/*
 * Accumulates the eCPM of each ad shown into a per-day total kept in memory and in MMKV, derives
 * an ARPU figure from it, and reports that figure through the caller's callback when it changes on
 * the current day. load passes the loader's eCPM through dispatchArpu, whose listener runs
 * accumulate under a write lock. accumulate resets the totals when the cached date is not today,
 * adds the new value, and persists count, total, ARPU and date as JSON. The single instance
 * restores that state in its constructor, so totals survive a process restart within the same day.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示ecpm统计
 * 按天累计ARPU，当天ARPU变化时回调
 */
public class AdEcpmStats implements ActivationStep {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MMKV_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock serializes accumulate, so concurrent shows cannot lose an increment or
     * interleave the JSON write.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Every date is formatted with this same pattern, so the today checks are plain string
     * equality.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV prefs = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int currentAdShowCount = 0;
    /**
     * Running eCPM sum for the day; the constructor falls back to zero, so it is never null
     * afterwards.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the previous accumulation, compared with the new value to decide whether the
     * callback fires.
     */
    private BigDecimal cacheDayLastArpu;
    /**
     * Formatted day of the last accumulation; it is null before the first one, which makes
     * checkIsToday false and forces a reset.
     */
    private String cacheDayLastArpuDate;

    private static class AdEcpmStatsHolder {
        private static final AdEcpmStats instance = new AdEcpmStats();
    }

    public static AdEcpmStats getInstance() {
        return AdEcpmStatsHolder.instance;
    }

    /**
     * When nothing is stored under KEY_LAST_DAY, this records today and counts as today. That key
     * is written only in this empty case, so later calls compare against the first recorded day.
     */
    private boolean isTodayRecord() {
        String lastDate = prefs.getString(KEY_LAST_DAY, null);
        if (TextUtils.isEmpty(lastDate)) {
            prefs.putString(KEY_LAST_DAY, sdf.format(System.currentTimeMillis()));
            return true;
        }
        return lastDate.equals(sdf.format(System.currentTimeMillis()));
    }

    /**
     * A null or empty date counts as not today, so an instance with no restored date starts from
     * zero.
     */
    private boolean checkIsToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(sdf.format(System.currentTimeMillis()));
    }

    /**
     * Accumulation happens inside the listener, which dispatchArpu runs on the calling thread.
     */
    private void recordEcpm(String placementId, double ecpm, ActivationStep.ActivationCallback callback) {
        dispatchArpu(ecpm, mEcpm -> accumulate(placementId, callback, mEcpm));
    }

    private void accumulate(String placementId, ActivationStep.ActivationCallback callback,
                            BigDecimal mEcpm) {
        lock.writeLock().lock();
        try {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mEcpm);
            // On day rollover, the count, sum and cached ARPU restart at zero before the new value
            // is added.
            if (!checkIsToday(cacheDayLastArpuDate)) {
                currentAdShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                cacheDayLastArpu = new BigDecimal(0);
            }
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAdShowCount);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDayLastArpu.toString());
            currentAdShowCount += 1;
            accumulativeEcpm = accumulativeEcpm.add(mEcpm);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAdShowCount);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is sum × 100 / 1000 to three decimals, rounded up. For example, sums of 12.5
            // and 7.3 give 19.8 → 1980 / 1000 = 1.980, and a sum of 0.0125 gives 0.00125, which
            // rounds up to 0.002.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100l)).divide(BigDecimal.valueOf(1000l), 3, RoundingMode.UP);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (isTodayRecord()) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.980 and 1.98 count as equal and do not fire the
                // callback again; the callback runs while the write lock is held.
                if (arpu.compareTo(cacheDayLastArpu) != 0) {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The cached ARPU and date update whether or not the callback fired, so the next call
            // compares against this value.
            cacheDayLastArpu = arpu;
            cacheDayLastArpuDate = sdf.format(System.currentTimeMillis());
            // The ARPU goes into the accumulativeARPU field and the date into cacheDayARPU; the
            // constructor reads them back with the same mapping.
            String json = CacheEntry.toJson(currentAdShowCount, accumulativeEcpm.toString(), cacheDayLastArpu.toString(), cacheDayLastArpuDate);
            prefs.putString(KEY_MMKV_COUNT, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getKey() {
        return 10;
    }

    @Override
    public void preload(ActivationStep.ActivationCallback callback) {
    }

    @Override
    public void load(AdLoader loader, ActivationStep.ActivationCallback callback) {
        // A null loader is ignored: nothing is counted and the callback is not invoked.
        if (loader == null) {
            return;
        }
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
    }

    public BigDecimal getLastArpu() {
        return cacheDayLastArpu;
    }

    public void dispatchArpu(double aEcmp, ArpuListener listener) {
        // BigDecimal.valueOf uses the double's decimal string form, so 7.3 stays 7.3 rather than
        // its binary expansion; the listener runs synchronously before this returns.
        listener.onArpu(BigDecimal.valueOf(aEcmp));
    }

    /**
     * JSON shape persisted by accumulate; the annotated names fix the keys that fastjson writes
     * and reads.
     */
    private static class CacheEntry {

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayARPU;


        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU,
                                    String cacheDayARPU) {
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.currentAdShowCount = currentAdShowCount;
            cacheEntry.accumulativeEcpm = accumulativeEcpm;
            cacheEntry.accumulativeARPU = accumulativeARPU;
            cacheEntry.cacheDayARPU = cacheDayARPU;
            String json = JSON.toJSONString(cacheEntry);
            return json;
        }
    }

    /**
     * Restores the persisted entry when present, and a missing or empty entry leaves the sums at
     * zero. The numeric fields are parsed with new BigDecimal, so the stored strings must be
     * decimal numbers.
     */
    private AdEcpmStats() {
        String json = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            CacheEntry cacheEntry = JSON.parseObject(json, CacheEntry.class);
            if (cacheEntry != null) {
                currentAdShowCount = cacheEntry.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cacheEntry.accumulativeEcpm);
                cacheDayLastArpu = new BigDecimal(cacheEntry.accumulativeARPU);
                cacheDayLastArpuDate = cacheEntry.cacheDayARPU;
            }
        }
        // These zero defaults let accumulate call add and compareTo without null checks.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (cacheDayLastArpu == null) {
            cacheDayLastArpu = new BigDecimal(0);
        }
    }

    public interface ArpuListener {
        void onArpu(BigDecimal mEcpm);
    }
}
