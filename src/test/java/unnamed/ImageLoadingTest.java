package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.base.common.config.CachePathConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * Images: the core's full init (x.W0, called by the app's MainAppInitializer.initAnalytics) sets up the image
 * loader with ImageLoaderUtils, its disk cache in the core's image cache folder. (Nothing in the app displays an
 * image through it yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void theFullInitSetsUpTheImageLoaderWithItsDiskCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy(); // a process singleton: an earlier test's init would answer for this one
        }
        x.W0(RuntimeEnvironment.getApplication(), w.O().q()); // the host's full init, behind the start's stop
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(CachePathConfig.imageCacheDir).isDirectory());
    }
}
