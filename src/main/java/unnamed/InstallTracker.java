/*
 * Tracks clicked ads whose apps are not yet installed and reports an install once the package
 * shows up on the device. trackAd adds a record keyed by package name and triggers an immediate
 * check on a dedicated HandlerThread. Each check reports newly installed packages, drops them,
 * persists the remaining map to MMKV on AsyncExecutor, and re-checks every minute while records
 * remain. The map is restored in the constructor, so scheduleCheckIfNeeded can resume checks for
 * records from an earlier run.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstallTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which persistPending stores the JSON of the pending map.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by the first scheduleCheck and then reused, because a HandlerThread can only
     * be started once.
     */
    private DelayedWorker worker;
    /**
     * Pending records keyed by package name, so tracking the same package twice replaces the
     * earlier record.
     */
    private final Map<String, PendingAdRecord> pendingAds = new HashMap<>();
    private final MMKV mmkvStore = KvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static InstallTracker getInstance() {
        long s = System.currentTimeMillis();
        InstallTracker ret = InstallTracker.InstanceHolder.get();
        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Runs on the worker thread. Each package ends in one of three ways: it was already flagged
     * installed and is dropped silently, it is now installed and gets reported and dropped, or it
     * is kept for the next check.
     */
    private synchronized void checkPendingInstalls() {
        long s = System.currentTimeMillis();
        if (pendingAds.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (com.telmeno.core.adcore.core.AdCoreEntry.isFullModeInitialized()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingAds);
        }

        // Finished packages are collected first and removed after the loop, because removing from
        // the map while iterating its key set would throw ConcurrentModificationException.
        List<String> installed = new ArrayList<>();
        Set<String> keySet = pendingAds.keySet();
        Iterator<String> iterator = keySet.iterator();

        while (iterator.hasNext()) {
            String packageName = iterator.next();

            if (pendingAds.get(packageName).isInstalled()) {
                LogUtil.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                installed.add(packageName);
            } else if (AppUtils.isAppInstalled(packageName)) {
                LogUtil.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adJson = pendingAds.get(packageName).getPayload();

                // A record without a payload is still dropped as installed; only the report is
                // skipped.
                if (adJson != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(adJson, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(adBean);
                }

                installed.add(packageName);
            } else {
                LogUtil.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String pkg : installed) {
            pendingAds.remove(pkg);
        }

        // Persists after every check, so the stored copy matches the map after removals.
        scheduleCleanup();

        if (pendingAds.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Check again in a minute while some ads are still waiting for their install
            DelayedWorker.schedule(worker, 1 * 60 * 1000L);
        }

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the whole map, replacing the previous stored copy rather than merging with it.
     */
    private synchronized void persistPending() {
        long s = System.currentTimeMillis();

        String serialized = GsonUtils.toJson(pendingAds);
        mmkvStore.encode(cacheKey, serialized);

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Apps that are already installed are ignored, because an install can only be credited for a
     * package that was missing when the ad was tracked.
     */
    private synchronized void addPendingAd(PendingAd pendingAd) {
        long s = System.currentTimeMillis();

        PendingAdRecord record = new PendingAdRecord();
        String packageName = pendingAd.getPackageName();

        if (AppUtils.isAppInstalled(packageName)) {
            LogUtil.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        record.setPackageName(packageName);
        record.setAdBean(pendingAd.getAdBean());
        // The ad bean is kept as JSON so that checkPendingInstalls can parse it back into a
        // StatisticsAdBean after a restart.
        record.setPayload(GsonUtils.toJson(pendingAd.adBean));
        pendingAds.put(packageName, record);

        scheduleCheck();

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posting with delay 0 replaces any pending one-minute re-check. For example, if an ad is
     * tracked at 0 s and not installed, a check is queued for 60 s; a second ad tracked at 30 s
     * cancels that, checks at once, and the next re-check falls at 90 s.
     */
    private void scheduleCheck() {
        long s = System.currentTimeMillis();

        if (worker == null) {
            Runnable task = this::checkPendingInstalls;
            worker = new DelayedWorker(task);
            DelayedWorker.launch(worker);
        }

        if (!pendingAds.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedWorker.schedule(worker, 0);
        }

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on another thread; persistPending is synchronized, so when called from inside a check
     * it waits until the check releases the lock.
     */
    private void scheduleCleanup() {
        long s = System.currentTimeMillis();

        AsyncExecutor.getInstance().execute(() -> persistPending());

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resumes checking for records restored from storage; nothing is scheduled when tracking is
     * disabled in config or nothing is pending.
     */
    public void scheduleCheckIfNeeded() {
        long s = System.currentTimeMillis();

        if (!com.telmeno.core.adcore.core.AdCoreEntry.getConfig().isInstallTrackingEnabled()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (pendingAds.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduleCheck();

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a clicked ad; a disabled config or a null ad leaves the map unchanged.
     */
    public void trackAd(PendingAd pendingAd) {
        long s = System.currentTimeMillis();

        if (!com.telmeno.core.adcore.core.AdCoreEntry.getConfig().isInstallTrackingEnabled()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (pendingAd == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        addPendingAd(pendingAd);

        long e = System.currentTimeMillis();
        if (e - s > 1700818666740L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restores pending records saved by an earlier run; an empty stored string or a null parse
     * leaves the map empty.
     */
    private InstallTracker() {
        String past = mmkvStore.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(past)) {
            Map<String, PendingAdRecord> saved = GsonUtils.fromJson(past, new TypeToken<Map<String, PendingAdRecord>>() {
            }.getType());
            if (saved != null) {
                pendingAds.putAll(saved);
            }
        }
    }

    /**
     * The holder class is initialized on first access, so the instance and its MMKV load are
     * created lazily, and the JVM's class initialization ensures only one instance.
     */
    private static class InstanceHolder {
        private static final InstallTracker instance = new InstallTracker();

        static InstallTracker get() {
            long s = System.currentTimeMillis();
            InstallTracker ret = instance;
            long e = System.currentTimeMillis();
            if (e - s > 1700818666739L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    // Background thread that runs the install check, replacing any pending run on each schedule
    private static class DelayedWorker extends HandlerThread {
        /**
         * Stays null until startWorker runs, so launch must precede any schedule call.
         */
        private Handler handler;
        private final Runnable task;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        static void launch(DelayedWorker worker) {
            long s = System.currentTimeMillis();
            worker.startWorker();
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        static void schedule(DelayedWorker worker, long delay) {
            long s = System.currentTimeMillis();
            worker.scheduleDelayed(delay);
            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void scheduleDelayed(long delay) {
            long s = System.currentTimeMillis();

            // Removing every pending post before posting keeps at most one check queued on this
            // thread.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);

            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void startWorker() {
            long s = System.currentTimeMillis();

            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // bound to this worker thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }

            long e = System.currentTimeMillis();
            if (e - s > 1700818666740L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
