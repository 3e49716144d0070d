package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's channel (ChannelUtils.getChannel), which the start hands to Umeng and the ad core: the
 * channel a channel build writes into the APK's ZIP comment, else the build config's default channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void theChannelIsTheApksZipCommentElseTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1000", ChannelUtils.getChannel(app)); // start_cfg_default_channel: this APK has no channel

        File apk = new File(app.getCacheDir(), "channel.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("2031");
        }
        String started = ChannelUtils.channel;
        app.getApplicationInfo().sourceDir = apk.getPath();
        ChannelUtils.channel = null; // a new process of the channel build
        try {
            assertEquals("2031", ChannelUtils.getChannel(app));
        } finally {
            ChannelUtils.channel = started;
        }
    }
}
