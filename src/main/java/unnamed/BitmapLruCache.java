/*
 * Keeps a side map from each cached bitmap to its byte size so that, when the base
 * LimitedBitmapCache asks for a victim, getLeastUsed returns the largest bitmap rather than the
 * oldest. put records a size only after the base cache accepts the bitmap, and remove and clear
 * drop entries from both stores. Values are handed to the base through weak references.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Size-limited bitmap cache that tracks the byte size of each bitmap and evicts the largest one first.
 */
public class BitmapLruCache extends LimitedBitmapCache {
    /**
     * Synchronized wrapper; iterating its entry set still needs the map's own lock, which
     * getLeastUsed takes.
     */
    private final Map<Bitmap, Integer> bitmapSizes = Collections.synchronizedMap(
            new HashMap<Bitmap, Integer>());

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // A rejected put leaves the size map untouched, so it holds only bitmaps the base
        // accepted.
        if (super.put(key, bitmap)) {
            bitmapSizes.put(bitmap, sizeOf(bitmap));
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        // Weak references let the garbage collector reclaim a bitmap that nothing else still uses.
        return new WeakReference<Bitmap>(value);
    }

    @Override
    protected int sizeOf(Bitmap bitmap) {
        // Bytes per row times rows; a 100-pixel-wide ARGB_8888 bitmap has 400-byte rows, so a
        // height of 50 gives 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void clear() {
        // Clears the sizes before the base cache so no size entry outlives its bitmap.
        bitmapSizes.clear();
        super.clear();
    }

    @Override
    protected Bitmap getLeastUsed() {
        // Linear scan for the biggest entry; ties keep the first one met because the comparison is
        // strict. With an empty map both stay null and null is returned.
        Bitmap largest = null;
        Integer largestSize = null;
        Set<Map.Entry<Bitmap, Integer>> entries = bitmapSizes.entrySet();
        synchronized (bitmapSizes) {
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (largest == null) {
                    largest = entry.getKey();
                    largestSize = entry.getValue();
                } else {
                    Integer size = entry.getValue();
                    if (size > largestSize) {
                        largest = entry.getKey();
                        largestSize = size;
                    }
                }
            }
        }
        // Drops the chosen bitmap's size entry here, before it is returned as the eviction choice.
        bitmapSizes.remove(largest);
        return largest;
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before super.remove runs, because afterwards the key no longer
        // leads to it and its size entry could not be found.
        Bitmap b = super.get(key);
        if (b != null) {
            bitmapSizes.remove(b);
        }
        return super.remove(key);
    }
}
