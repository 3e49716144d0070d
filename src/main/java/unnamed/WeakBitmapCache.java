/*
 * Bitmap cache whose entries are held by weak references in LimitedBitmapCache. A synchronized
 * list of strong references keeps each accepted bitmap alive until it is removed, cleared or
 * returned by getLeastUsed. Sizes are measured in bytes from the bitmap's row size and height.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WeakBitmapCache extends LimitedBitmapCache {
	/**
	 * Kept in insertion order, so index 0 is the oldest accepted bitmap.
	 */
	private final List<Bitmap> strongRefs = Collections.synchronizedList(new LinkedList<Bitmap>());

	public WeakBitmapCache(int totalMemoryLimit) {
		super(totalMemoryLimit);
	}

	@Override
	public boolean put(String key, Bitmap bitmap) {
		boolean result = super.put(key, bitmap);
		// Only bitmaps the parent accepted are pinned, so a rejected put leaves no strong
		// reference.
		if (result) {
			strongRefs.add(bitmap);
		}
		return result;
	}

	@Override
	protected Reference<Bitmap> createReference(Bitmap bitmap) {
		return new WeakReference<Bitmap>(bitmap);
	}

	@Override
	protected int sizeOf(Bitmap bitmap) {
		// Pixel bytes; for example, 100 rows of 400 bytes count as 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	public void clear() {
		strongRefs.clear();
		super.clear();
	}

	@Override
	protected Bitmap getLeastUsed() {
		// Returns and unpins the oldest bitmap; this throws if the list is empty.
		return strongRefs.remove(0);
	}

	@Override
	public Bitmap remove(String key) {
		// The value is fetched before the parent removes the key, because only the value finds its
		// strong reference in the list.
		Bitmap value = super.get(key);
		if (value != null) {
			strongRefs.remove(value);
		}
		return super.remove(key);
	}
}
