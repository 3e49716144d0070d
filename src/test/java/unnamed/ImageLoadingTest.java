package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.base.common.config.CachePathConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Images: the core's full init (x.W0, called by the app's MainAppInitializer.initAnalytics) sets up the image loader with ImageLoaderUtils, and an
 * image file then loads into an ImageView through the vignette displayer.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theStartSetsUpTheImageLoader_andAFileLoadsIntoAViewWithTheVignette() throws Exception {
        x.W0(RuntimeEnvironment.getApplication(), w.O().q()); // the host's full init, behind the start's stop
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(CachePathConfig.imageCacheDir).isDirectory());

        File image = tmp.newFile("red.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(ImageLoaderUtils.getConfig())
                .displayer(new VignetteBitmapDisplayer(4, 0)).build();

        ImageLoader.getInstance().displayImage("file://" + image.getPath(), view, options);

        Drawable drawable = null;
        for (int i = 0; i < 100 && !(drawable instanceof VignetteBitmapDisplayer.VignetteDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = view.getDrawable();
        }
        assertNotNull(drawable);
        assertTrue(drawable instanceof VignetteBitmapDisplayer.VignetteDrawable);
    }
}
