package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A cache that associates keys with {@link android.graphics.Bitmap} instances
 */
public interface ImageCache {

    boolean put(String key, Bitmap bitmap);

    void clear();

    Bitmap get(String key);

    Collection<String> keys();

    Bitmap remove(String key);

}
