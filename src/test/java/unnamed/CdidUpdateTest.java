package unnamed;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * CDID: CdidManager gets the device's CDID from the Shuzilm SDK, keeps it in the core (AdCoreEntry.setCdid) and sends it to
 * the core's user service; with nobody signed in the update waits.
 */
@RunWith(RobolectricTestRunner.class)
public class CdidUpdateTest {
    private AppServer server;
    private final AtomicReference<String> sentCdid = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        server.route("/user/cdid", call -> {
            try {
                sentCdid.set(new JSONObject(call.text).getString("cdid"));
            } catch (Exception e) {
                return AppServer.Result.fail(400, "no cdid");
            }
            return AppServer.Result.ok("{}");
        });
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void cdid_isKept_andWaitsForASignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreStartConfig config = AdCoreStartConfig.builder().appKey("shuzilm-key").build();
        AdCoreEntry.init(app, config); // the host's full init (initAnalytics, behind the start's stop) starts CdidManager
        String cdid = AdCoreEntry.getMdidInfo().getCdid();
        assertTrue(cdid, cdid.matches("[0-9a-f]{32}"));
        Thread.sleep(200);
        assertNull("nobody signed in: the update waits", sentCdid.get());
    }
}
