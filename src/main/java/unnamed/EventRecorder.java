/*
 * Persists one boolean flag in a PreferenceStore opened under a decoded name. flush writes the
 * flag and isReady reads it back. Both time their store access and print the duration only when it
 * passes a fixed threshold.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

public class EventRecorder {

    /**
     * Opened once per instance, during field initialization, with whatever context AdCoreConfig
     * returns at that moment.
     */
    private final PreferenceStore tracker = new PreferenceStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void flush(boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        tracker.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // The default of true means a store that has never had flush called reports ready.
        boolean booleanOrDefault = tracker.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanOrDefault;
    }
}
