package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implementation of limited {@link BitmapCache bitmap cache}. Provides cache cleaning policy but it doesn't
 * provide object storing. Size of all bitmaps in cache won't exceed limit.
 */
public abstract class LimitedBitmapCache extends com.nostra13.universalimageloader.cache.memory.BaseMemoryCache {

    private static final int MAX_SIZE_BYTES = 16 * 1024 * 1024;// 16Mb
    private static final int MAX_LIMIT_MB = 16;

    private final int maxSize;

    private final AtomicInteger currentSize;

    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<>());

    public LimitedBitmapCache(int maxSize) {
        this.maxSize = maxSize;
        currentSize = new AtomicInteger();

        if (maxSize > MAX_SIZE_BYTES) com.nostra13.universalimageloader.utils.L.i(
                "You set too large memory cache size (more than %1$d Mb)", MAX_LIMIT_MB
        );
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = false;

        int valueSize = sizeOf(value);
        int sizeLimit = getMaxSize();
        int curCacheSize = currentSize.get();

        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removedValue = getLeastUsed();
                if (bitmaps.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);

            putSuccessfully = true;
        }
        // Try to add value to super-cache
        super.put(key, value);
        return putSuccessfully;
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    protected int getMaxSize() {
        return maxSize;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap value = super.get(key);
        if (value != null) {
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        return super.remove(key);
    }

    /** Returns size of bitmap in bytes */
    protected abstract int sizeOf(Bitmap value);

    /**
     * Returns least used bitmap for deletion if cache size exceeds limit
     */
    protected abstract Bitmap getLeastUsed();
}
