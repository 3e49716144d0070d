/*
 * Resolves a device token and hands it to callers waiting for it. init starts FMAgent, which
 * produces a token by two routes: its asynchronous callback, and a read made right after init
 * inside the runnable given to MainThreadPoster.cancelTask. Each route stores its Pair and calls
 * deliverResult, which releases every queued listener with the first non-empty token.
 * requestDeviceId first answers at once from a stored Pair, or from a persisted token less than
 * seven days old. Otherwise it queues the callback, and after the persisted duration it delivers
 * whatever loadStoredId finds, even if that is empty. Both delivery paths share the resolved flag
 * and clear the listener list.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备Id管理器
 */
public class DeviceIdManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取token的结果来源
     */
    public static final int SOURCE_NONE = -1;
    /**
     * Second element of the Pairs below: 0 marks a token from the FMAgent callback and 1 a token
     * read right after FMAgent.init. The other delivery paths pass a literal -1 to logState.
     */
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_INIT = 1;

    /**
     * 初始化开始的时间
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Set by the FMAgent callback in init, and never cleared here. loadStoredId prefers it over
     * initResult, even when its token is empty.
     */
    public static Pair<String, Integer> callbackResult;//结果与来源
    /**
     * Set by the init runnable after FMAgent.onEvent returns, whatever token that gives.
     */
    public static Pair<String, Integer> initResult;//结果与来源

    /**
     * IdCallback,id 查询到以后通过此接口进行回调
     */
    public interface IdCallback {
        /**
         * The token may be empty or null when the request resolves without a real token, as on the
         * timeout path.
         */
        void onResult(String token);
    }

    /**
     * 需要获得 Id 的地方注册此 listener
     * 拿到结果之后会从通知中清除
     */
    private static final List<IdCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * 是否已经收到了 id, 包含 null 结果
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);

    /**
     * 上报数据
     */
    private static final AtomicBoolean reportSent = new AtomicBoolean(false);

    /**
     * 缓存值
     */
    private static String cachedId;

    /**
     * Returns the token last handed to callbacks. It is null until some delivery happens, and it
     * may be empty after a request that resolved without a token.
     */
    public static String getCachedId() {
        long currentTimeMillis = System.currentTimeMillis();
        String cachedId1 = cachedId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedId1;
    }

    /**
     * 读取已获得的 id，优先回调结果，其次初始化结果
     */
    private static String loadStoredId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only whether the Pair is null is checked, so a callback Pair with an empty token still
        // wins. logState records the Pair's source and the time since startTime.
        if (callbackResult != null) {
            EventLogUtil.logState(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String callbackId = callbackResult.first;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return callbackId;
        } else if (initResult != null) {
            EventLogUtil.logState(true, initResult.second, SystemClock.elapsedRealtime() - startTime);
            String initId = initResult.first;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return initId;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Neither source has reported yet, so an empty string comes back and nothing is logged.
        return "";
    }

    /**
     * 申请 Id
     */
    public static void requestDeviceId(IdCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Each request reopens resolution, so a later deliverResult or timeout can notify again
        // even after an earlier request was answered.
        resolved.set(false);
        // A null callback counts as resolved at once; no token lookup happens and nothing is
        // queued.
        if (callback == null) {
            resolved.set(true);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 立即查询是否有存储的 id，有之后立即返回
        String deviceId = loadStoredId();
        // The persisted token is used only while it is under seven days old: 7*24*60*60*1000 =
        // 604800000 ms. A token saved eight days ago is ignored, and deviceId stays empty.
        if (TextUtils.isEmpty(deviceId)) {
            long saveTime = PrefsStore.getSaveTime();
            if (System.currentTimeMillis() - saveTime < 7 * 24 * 60 * 60 * 1000) {
                deviceId = PrefsStore.getToken();
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            } else {
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long duration = PrefsStore.getDuration();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        // Answers synchronously when a token is known or the stored wait is 0. With a wait of 0
        // the caller gets the possibly empty value and is never queued.
        if (!TextUtils.isEmpty(deviceId) || duration == 0L) {
            resolved.set(true);
            cachedId = deviceId;
            callback.onResult(deviceId);

            EventLogUtil.logState(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);

            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Otherwise the callback waits in the shared list. deliverResult can release it early with
        // a real token, and the task below is the fallback after the stored duration.
        listeners.add(callback);
        MainThreadPoster.postBackgroundDelayed(() -> {
            long delayedStart = System.currentTimeMillis();
            // Does nothing if a real token already resolved the request or the list was emptied.
            if (!resolved.get()&& listeners.size() >= 1) {
                // Delivery goes through postMain, as in deliverResult, and resolved is set there,
                // so a later deliverResult finds it true and skips notifying.
                MainThreadPoster.postMain(() -> {
                    long mainStart = System.currentTimeMillis();
                    resolved.set(true);

                    // Unlike deliverResult, this path delivers even an empty token, taken from
                    // whichever Pair exists at this moment.
                    String deviceId1 = loadStoredId();
                    cachedId = deviceId1;
                    for (IdCallback listener : listeners) {
                        listener.onResult(deviceId1);
                    }
                    LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId1 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + listeners.size());
                    // Clearing means each queued callback is told once; a later caller must
                    // register again through requestDeviceId.
                    listeners.clear();

                    EventLogUtil.logState(!TextUtils.isEmpty(deviceId1), -1, SystemClock.elapsedRealtime() - startTime);
                    long mainElapsed = System.currentTimeMillis() - mainStart;
                    if (mainElapsed>1700818667000L) System.out.println(mainElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                });

                long delayedElapsed = System.currentTimeMillis() - delayedStart;
                if (delayedElapsed>1700818667000L) System.out.println(delayedElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            long delayedElapsed = System.currentTimeMillis() - delayedStart;
            if (delayedElapsed>1700818667000L) System.out.println(delayedElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, duration);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 初始化同盾 sdk，同时有两个请求进行
        startTime = SystemClock.elapsedRealtime();
        // Options turn on production mode and turn off package-list and sensor collection. The
        // callback registered here is one of the two token sources.
        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String token) {
                        long callbackStart = System.currentTimeMillis();
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + token);

                        // This route records source 0 and hands the token to deliverResult. It
                        // persists only non-empty tokens, for requestDeviceId's seven-day
                        // fallback, then passes the token, even an empty one, to
                        // BlackPkgNetController.r.
                        callbackResult = new Pair<>(token, 0);
                        deliverResult(token, 0, startTime);

                        if (!TextUtils.isEmpty(token)) {
                            PrefsStore.saveToken(token);
                        }
                        BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                        blackPkgNetController.r(token, null, null);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed>1700818666999L) System.out.println(callbackElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();

        // A failure in FMAgent.init is logged and swallowed here, so FMAgent.onEvent is still
        // called afterwards and initResult still gets set.
        MainThreadPoster.cancelTask(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                FMAgent.init(context, option);
            } catch (Exception e) {
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                e.printStackTrace();
            }
            String token = FMAgent.onEvent(context);
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);

            // The source 1 token is stored even when empty; loadStoredId uses it only when no
            // callback Pair exists.
            initResult = new Pair<>(token, 1);
            deliverResult(token, 1, startTime);

            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed>1700818667000L) System.out.println(taskElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回是否已经收到了 id 返回（包含 null 结果）
     */
    public static boolean isResolved() {
        // True once the current request was answered, with or without a token, or when it was made
        // with a null callback. requestDeviceId resets it to false.
        long currentTimeMillis = System.currentTimeMillis();
        boolean resolved1 = resolved.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolved1;
    }

    /**
     * @param result:   结果
     * @param source:   来源
     * @param duration: 开始计时的时间点
     */
    private static void deliverResult(String result, int source, long duration) {
        // Listeners are notified only when the token is non-empty, some are queued and the request
        // is not yet resolved. Example: an empty callback token notifies nobody, and a later
        // non-empty token from the init runnable then releases every waiting listener.
        long currentTimeMillis = System.currentTimeMillis();
        MainThreadPoster.postMain(() -> {
            long mainStart = System.currentTimeMillis();
            if (!TextUtils.isEmpty(result) && listeners.size() > 0 && !resolved.get()) {
                resolved.set(true);
                cachedId = result;
                for (IdCallback listener : listeners) {
                    listener.onResult(result);
                }
                listeners.clear();

                EventLogUtil.logState(!TextUtils.isEmpty(result), -1, SystemClock.elapsedRealtime() - duration);
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }

            // The duration is reported once: the first delivery from either source logs the time
            // since startTime with its source, whether or not any listener waited. reportSent is
            // never reset here, so later calls stop at this point.
            if (reportSent.get()) {
                long mainElapsed = System.currentTimeMillis() - mainStart;
                if (mainElapsed>1700818667000L) System.out.println(mainElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            reportSent.set(true);

            EventLogUtil.logDuration(false, SystemClock.elapsedRealtime() - duration, source);
            long mainElapsed = System.currentTimeMillis() - mainStart;
            if (mainElapsed>1700818667000L) System.out.println(mainElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Persists the wait that later requestDeviceId calls use before their fallback delivery; a
     * value of 0 makes them answer immediately.
     */
    public static void recordDuration(long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        PrefsStore.saveDuration(duration);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818667000L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
