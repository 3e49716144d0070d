package unnamed;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Displays bitmap with a vignette (darkening gradient near the edges).
 * Only works with {@link ImageViewAware}.
 */
public class VignetteBitmapDisplayer extends ShadedBitmapDisplayer {

    public VignetteBitmapDisplayer(int color, int vignetteSize) {
        super(color, vignetteSize);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (imageAware instanceof ImageViewAware) {
            imageAware.setImageDrawable(new VignetteDrawable(bitmap, color, shadeSize));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    protected static class VignetteDrawable extends ShadedBitmapDisplayer.ShadedDrawable {

        VignetteDrawable(Bitmap bitmap, int color, int vignetteSize) {
            super(bitmap, color, vignetteSize);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            RadialGradient vignette = new RadialGradient(rect.centerX(), rect.centerY() * 1.0f / 0.7f,
                    rect.centerX() * 1.3f, new int[]{0, 0, 2130706432}, new float[]{0, 0.7f, 1},
                    Shader.TileMode.CLAMP);
            Matrix oval = new Matrix();
            oval.setScale(1.0f, 0.7f);
            vignette.setLocalMatrix(oval);

            paint.setShader(new ComposeShader(bitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
        }
    }
}
