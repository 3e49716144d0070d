package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * BitmapUtils puts a badge drawable into the top-right corner of another, inset by 5 dp on both sides.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    private static Bitmap filled(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void overlayPutsTheBadgeIntoTheTopRightCornerInsetBy5dp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Drawable bottom = new BitmapDrawable(activity.getResources(), filled(40, 30, Color.WHITE));
        Drawable badge = new BitmapDrawable(activity.getResources(), filled(10, 10, Color.RED));

        Bitmap result = ((BitmapDrawable) BitmapUtils.overlayDrawableTopRight(activity, bottom, badge)).getBitmap();

        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
        assertEquals(Color.RED, result.getPixel(25, 5));   // the badge's top-left corner: 40 - 10 - 5, 5
        assertEquals(Color.RED, result.getPixel(34, 14));  // its bottom-right corner
        assertEquals(Color.WHITE, result.getPixel(35, 5)); // the 5 dp inset on the right
        assertEquals(Color.WHITE, result.getPixel(25, 4)); // and on the top
    }
}
