/*
 * Persists one timestamp in a preference store and caches it in a field. setTimestamp writes both
 * the store and the field. getTimestamp returns the field, but reloads it from the store when the
 * current time is more than 30 seconds past it; a field still at 0 always qualifies.
 * getTimeoutMillis reports that 30-second window.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

public class TimestampTracker {
    private final static int TIMEOUT_MS = 30 * 1000;
    private final PreferenceStore store = new PreferenceStore(AdCoreConfig.getApplication(),
            StringDecoder.decode(new byte[]{},
            new byte[]{}));
    private long timestamp = 0;

    public void setTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // reload from the store once the cached value is older than the timeout
        if (System.currentTimeMillis() - timestamp > TIMEOUT_MS) {
            // The check compares against the timestamp value itself, not against when it was read,
            // so an old stored time is reread on every call: with a stored 1000 and a current time
            // of 40000, the gap of 39000 is more than 30000, so the store is read again.
            timestamp = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = timestamp;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimeoutMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return TIMEOUT_MS; // 30秒
    }
}
