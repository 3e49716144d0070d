/*
 * Keeps one process-wide counter and one boolean flag, seeding both from a key-value store when
 * the single instance is first built and writing each later change back to that store. Callers
 * reach the instance only through getInstance, whose holder class builds it lazily on first
 * access. uploadFlag reports the flag as a property through SensorsDataReporter: it sets the
 * in-memory flag before sending, persists it only from the success callback, and clears it again
 * from the error callback so that a later call can send again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataReporter;

public final class AppStatsStore {
    /**
     * Atomic so that increments from several threads each get a distinct new value.
     */
    private final AtomicLong counter = new AtomicLong(0L);
    /**
     * During an upload this can be true in memory while the stored value is unchanged; see
     * uploadFlag.
     */
    private final AtomicBoolean flag = new AtomicBoolean(false);

    /**
     * Keys under which setFlag and incrementCounter write their values back.
     */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AppStatsStore() {
        // Starting values are read from the store, falling back to 0 and false when nothing is
        // stored.
        MMKV mmkv = KvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        flag.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public void incrementCounter() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the value this call produced, and that value is the one written,
        // so moving from 4 to 5 stores 5 even if another thread increments in between.
        long val = counter.incrementAndGet();
        KvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(counterKey, val);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + val);
        
        long costTime = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only when it exceeds the fixed threshold; the same check ends
        // each method below.
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getCounter() {
        long startTime = System.currentTimeMillis();
        // The log reads the counter before the returned value is taken, so a concurrent increment
        // can make the two differ.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        
        long result = counter.get();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isFlagged() {
        long startTime = System.currentTimeMillis();
        boolean result = flag.get();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setFlag(boolean flagValue) {
        long startTime = System.currentTimeMillis();
        flag.set(flagValue);
        // Memory is updated first, then the value is persisted under flagKey.
        KvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(flagKey, flagValue);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void uploadFlag() {
        long startTime = System.currentTimeMillis();
        // getInstance returns this same object, because the holder creates only one.
        if (!getInstance().isFlagged()) {
            // Set before sending, so a second call while the request is pending sees true and
            // skips the upload.
            flag.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                
                SensorsDataReporter.getInstance().uploadProperties(jsonObject, response -> {
                    long respStartTime = System.currentTimeMillis();
                    // Only the success path persists the flag; until a response arrives, the
                    // stored value keeps its previous state.
                    getInstance().setFlag(true);
                    long respCostTime = System.currentTimeMillis() - respStartTime;
                    if (respCostTime > 1700818666812L) System.out.println(respCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }, error -> {
                    // A failed request clears the in-memory flag again; see onUploadError.
                    onUploadError(error);
                });
            } catch (JSONException e) {
                // A JSONException from put is rethrown unchecked after the timing check, and in
                // that case the in-memory flag stays true.
                RuntimeException ex = new RuntimeException(e);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw ex;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onUploadError(VolleyError ex) {
        long startTime = System.currentTimeMillis();
        // Clearing only the in-memory flag lets the next uploadFlag call pass its check and send
        // again.
        flag.set(false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AppStatsStore getInstance() {
        long startTime = System.currentTimeMillis();
        AppStatsStore result = SingletonHolder.INSTANCE;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700818666812L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Class initialization runs the constructor once, on the first getInstance call, even when
     * several threads make that first call at the same time.
     */
    private static class SingletonHolder {
        private static final AppStatsStore INSTANCE = new AppStatsStore();
    }
}
