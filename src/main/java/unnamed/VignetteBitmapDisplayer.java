/*
 * Image loader displayer that draws the bitmap through RoundedBitmapDisplayer's rounded drawable
 * and lays a radial gradient over it. Each time the drawable's bounds change, a new gradient is
 * built for the new rectangle and combined with the bitmap shader in the paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with a vignette (darkening gradient near the edges).
 * Only works with {@link ImageViewAware}.
 */
public class VignetteBitmapDisplayer extends RoundedBitmapDisplayer {

    /**
     * The two values become the inherited cornerRadius and margin that display passes on.
     */
    public VignetteBitmapDisplayer(int color, int vignetteSize) {
        super(color, vignetteSize);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (imageAware instanceof ImageViewAware) {
            imageAware.setImageDrawable(new VignetteDrawable(bitmap, cornerRadius, margin));
        } else {
            // Other wrappers are refused outright rather than shown without the gradient.
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    protected static class VignetteDrawable extends RoundedBitmapDisplayer.RoundedDrawable {

        VignetteDrawable(Bitmap bitmap, int color, int vignetteSize) {
            super(bitmap, color, vignetteSize);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // Runs first so mRect already holds the new bounds when the gradient is placed.
            super.onBoundsChange(bounds);

            // Stops at 0 and 0.7 keep the inner 70% of the radius transparent, then blend to the
            // third color at the rim. The center y is divided by 0.7 here and the matrix scales y
            // by 0.7, so the center lands on mRect's center and the circle becomes an ellipse.
            // Example: a 200×100 rect gives center (100, 50), radius 130 across and 91 down.
            RadialGradient vignette = new RadialGradient(mRect.centerX(), mRect.centerY() * 1.0f / 0.7f,
                    mRect.centerX() * 1.3f, new int[]{0, 0, 2130706432}, new float[]{0, 0.7f, 1},
                    Shader.TileMode.CLAMP);
            Matrix oval = new Matrix();
            oval.setScale(1.0f, 0.7f);
            vignette.setLocalMatrix(oval);

            // SRC_OVER draws the gradient on top of the bitmap.
            paint.setShader(new ComposeShader(bitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
        }
    }
}
