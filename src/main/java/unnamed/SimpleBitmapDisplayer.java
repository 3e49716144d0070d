/*
 * Shows each loaded bitmap by setting it directly on the image wrapper, whatever its load source.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays bitmap in {@link ImageAware} without any animation.
 */
public final class SimpleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The loadedFrom value plays no part in what is shown.
        imageAware.setImageBitmap(bitmap);
    }
}
