/*
 * Adds age-based expiry to another ImageCache. Each successful put records the current time for
 * its key. A get of an entry older than the limit first removes it from both the delegate and the
 * timestamp map, then reads. Expiry is lazy and happens only inside get, so keys() still lists
 * expired entries until they are fetched.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringBitmapCache implements ImageCache {
    private final ImageCache delegate;
    private final long maxAgeMillis;
    private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<String, Long>());

    public ExpiringBitmapCache(ImageCache delegate, long maxAgeSec) {
        this.delegate = delegate;
        // Converts seconds to milliseconds once; for example 60 becomes 60000.
        this.maxAgeMillis = maxAgeSec * 1000;
    }

    @Override
    public boolean put(String key, Bitmap oBitmap) {
        boolean ret = delegate.put(key, oBitmap);
        if (ret) {
            // Recorded only when the delegate accepted the bitmap, so a rejected put leaves any
            // earlier timestamp for that key in place.
            timestamps.put(key, System.currentTimeMillis());
        }
        return ret;
    }

    @Override
    public void clear() {
        delegate.clear();
        timestamps.clear();
    }

    @Override
    public Bitmap get(String key) {
        Long timestamp = timestamps.get(key);
        // A key with no recorded timestamp never expires here, and the age test is strict, so an
        // entry exactly maxAgeMillis old is still returned.
        if (timestamp != null && (System.currentTimeMillis() - timestamp) > maxAgeMillis) {
            delegate.remove(key);
            timestamps.remove(key);
        }
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        timestamps.remove(key);
        return delegate.remove(key);
    }
}
