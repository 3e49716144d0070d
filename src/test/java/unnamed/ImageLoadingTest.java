package unnamed;

import android.os.Looper;
import android.widget.ImageView;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import server.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Images: the game's showLoading with an image url (its key is hidden, so the url stands under "") shows the loading
 * dialog, whose ImageView gets the server's PNG through Glide.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void theGamesLoadingDialogShowsTheServersImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        AppServer server = AppServer.start(0).route("/loading.png", call -> AppServer.Result.bytes(png.toByteArray()));
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // shows the game page, which binds the bridge
            CocosBridgeHandle.call("showLoading", "{\"\":\"" + server.baseUrl() + "loading.png\"}", "");
            shadowOf(Looper.getMainLooper()).idle();
            ImageView image = ShadowDialog.getLatestDialog().findViewById(com.syvetor.business.R.id.loading_v2_image);
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) { // Glide fetches and decodes on its own threads
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(image.getDrawable());
        } finally {
            server.stop();
        }
    }
}
