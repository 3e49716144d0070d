/*
 * Keeps a running tally of ad eCPM values and a value derived from that tally, and persists all
 * three numbers to MMKV as one JSON snapshot. The constructor restores the snapshot and defaults
 * missing totals to zero. load passes the loader's position id and eCPM to recordEcpm, which
 * returns early once more than a day has passed since the user's attribution time. Otherwise it
 * hands the eCPM to AdEcpmStats.dispatchArpu with a callback that calls accumulateEcpm.
 * accumulateEcpm updates the tally under a write lock, notifies the ActivationCallback only when
 * the derived value changes inside the one-day window, and saves the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements ActivationStep {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String storageKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    // 读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Opened once per tracker instance: the constructor reads the snapshot from it and
     * accumulateEcpm writes the snapshot back.
     */
    private final MMKV storage = MmkvUtils.open(StringDecoder.decode(new byte[] {}, new byte[] {}));

    /**
     * Number of eCPM values accumulated so far, restored from the snapshot and raised by one in
     * each accumulateEcpm call.
     */
    private int adShowCount = 0;
    /**
     * Running sum kept as BigDecimal, so repeated additions do not pick up binary floating-point
     * drift.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * Last derived value; the next one is compared against it to decide whether the callback
     * fires.
     */
    private BigDecimal arpu;

    public AdRevenueTracker() {
        // 读取数据
        String snapshot = storage.decodeString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        // A missing or empty snapshot leaves every field at its default, and the two totals are
        // then set to zero below.
        if (!TextUtils.isEmpty(snapshot)) {
            RevenueSnapshot revenueSnapshot = JSON.parseObject(snapshot,
                    RevenueSnapshot.class);
            // Both stored amounts must parse as decimals, which holds for strings written by
            // toJson through BigDecimal.toString.
            if (revenueSnapshot != null) {
                adShowCount = revenueSnapshot.adShowCount;
                accumulatedEcpm = new BigDecimal(
                        revenueSnapshot.accumulatedEcpm);
                arpu = new BigDecimal(revenueSnapshot.accumulatedArpu);
            }
        }
        // Reached with null only when no usable snapshot was read, so a fresh install starts from
        // zero.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * Shape of the persisted JSON. The JSONField names fix the stored keys, so renaming these Java
     * fields does not break snapshots already on disk. The amounts are strings so BigDecimal
     * precision survives the round trip.
     */
    private static class RevenueSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        /**
         * Builds a snapshot from the three values and serializes it with fastjson. Callers pass
         * BigDecimal.toString output for the amounts.
         */
        public static String toJson(int adShowCount, String accumulatedEcpm,
                String accumulatedArpu) {
            long startTime = System.currentTimeMillis();
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.adShowCount = adShowCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            String result = JSON.toJSONString(snapshot);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1700818666899L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }

    private void recordEcpm(String positionId, double ecpm,
            ActivationCallback activationCallback) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // 60 * 60 * 24 * 1000 is 86,400,000 ms, one day. Past that, nothing is counted or
            // stored. With no IUserService, there is no cutoff here.
            if (System.currentTimeMillis() - userAttributionTime > 60 * 60
                    * 24 * 1000L) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1700818666899L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
        }
        // The captured userService may be null, and accumulateEcpm then updates and stores the
        // tally without ever calling the callback.
        AdEcpmStats.getInstance().dispatchArpu(ecpm, newArpu -> {
            accumulateEcpm(positionId, userService, activationCallback,
                    newArpu);
        });
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     *
     * @param positionId 不需要保存,只用于日志输出
     * @param newArpu
     */
    private void accumulateEcpm(String positionId, IUserService userService,
            ActivationCallback activationCallback, BigDecimal newArpu) {
        long startTime = System.currentTimeMillis();
        // Held across the update and the MMKV write, so the stored snapshot always matches one
        // complete update.
        lock.writeLock().lock();
        try {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
            LogUtil.debug(TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + newArpu);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + adShowCount);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            LogUtil.debug(TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + arpu.toString());
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(newArpu);
            LogUtil.debug(TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + adShowCount);
            LogUtil.debug(TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            // The total is multiplied by 100, divided by 1000 and rounded up to three decimals. A
            // total of 25.5 gives 2550 / 1000 = 2.550. A total of 0.12345 gives 0.012345, which
            // rounds up to 0.013.
            newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3,
                            RoundingMode.UP);
            LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + newArpu.toString());
            if (userService != null) {
                long userAttributionTime = userService.getUserAttributionTime();
                // Same one-day window as recordEcpm, checked again because time has passed since
                // that check. Outside it, the tally is still updated and stored, but no callback
                // is made.
                if (System.currentTimeMillis() - userAttributionTime <= 60 * 60
                        * 24 * 1000L) {
                    // compareTo ignores scale, so a restored 2.5 and a new 2.550 count as equal
                    // and do not trigger a notification.
                    if (newArpu.compareTo(arpu) != 0) {
                        LogUtil.debug(TAG,
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (activationCallback != null) {
                            activationCallback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    LogUtil.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            LogUtil.debug(TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Updated whether or not the callback ran, so the next comparison is against the
            // latest value.
            arpu = newArpu;
            String snapshot = RevenueSnapshot.toJson(adShowCount,
                    accumulatedEcpm.toString(), arpu.toString());
            // 储存数据到磁盘
            storage.encode(storageKey, snapshot);
        } catch (Throwable throwable) {
            // Releases the lock before rethrowing, so a failed update does not leave the write
            // lock held for later callers.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1700818666900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw throwable;
        }
        // Normal-path release; the catch block above covers the exceptional path.
        lock.writeLock().unlock();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the fixed key 10029 for this step.
     */
    @Override
    public int getKey() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 10029;
    }

    /**
     * Does nothing for this step; all the work happens in load.
     */
    @Override
    public void preload(ActivationCallback activationCallback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Delegates directly to recordEcpm with the loader's position id and eCPM.
     */
    @Override
    public void load(AdLoader loader,
            ActivationCallback activationCallback) {
        long startTime = System.currentTimeMillis();
        recordEcpm(loader.getPositionId(), loader.getEcpm(),
                activationCallback);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
