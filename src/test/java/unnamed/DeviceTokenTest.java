/*
 * Runs the core's full init against a local server that stands in for the core's host and waits
 * until that server's black-package route receives a token. setUp starts the server, records the
 * "token" field of each JSON body on that route (answering 400 when it is absent or the body is
 * not JSON), and points the core at the server through a system property. tearDown undoes both
 * steps.
 */
package unnamed;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device token: the core's full init (AdCoreEntry.init, called by the app's MainAppInitializer.initAnalytics) starts
 * the token SDK through DeviceIdManager, and the token the SDK answers is reported to the server (BlackPkgNetController).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    private AppServer server;
    /**
     * Set on the server's thread and read by the test's polling loop, so it must be visible across
     * threads.
     */
    private final AtomicReference<String> reported = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        server.route(BlackPkgNetController.BLACK_PKG_PATH, call -> {
            try {
                reported.set(new JSONObject(call.text).getString("token"));
            } catch (Exception e) {
                return AppServer.Result.fail(400, "no token");
            }
            return AppServer.Result.ok("{}");
        });
        // Must be in place before init runs; tearDown clears it so later tests start without this
        // host.
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void fullInit_startsTheTokenSdk_whoseTokenIsReportedToTheServer() throws Exception {
        AdCoreEntry.init(RuntimeEnvironment.getApplication(), AdCoreStartConfig.builder().build()); // the host's full init (initAnalytics, behind the start's stop)
        // Polls at most 200 rounds of 25 ms, about 5 s. Each round idles the main looper to run
        // posted tasks, then sleeps so background threads can send the report. The loop stops
        // early once a token has arrived.
        for (int i = 0; i < 200 && reported.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("the token reached the server", reported.get());
        // The assertion message is the token itself, so a malformed value shows up in the failure.
        assertTrue(reported.get(), reported.get().matches("[0-9a-f]{64}"));
    }
}
