package unnamed;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;
import com.telmeno.core.statistics.cache.repository.StatRepository;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device token: the core's full init (x.W0, called by the app's MainAppInitializer.initAnalytics) starts
 * the token SDK through DeviceIdManager; a waiting caller gets its answer, the token is kept and reported
 * to the server, and EventLogUtil records how it came in the statistics cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    private AppServer server;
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
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void fullInit_startsTheTokenSdk_whoseTokenAWaitingCallerGets_keptAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdManager.recordDuration(5000); // callers wait up to 5 s for the SDK
        AtomicReference<String> token = new AtomicReference<>();
        DeviceIdManager.requestDeviceId(token::set);
        x.W0(app, w.O().q()); // the host's full init (initAnalytics, behind the start's stop)
        for (int i = 0; i < 200 && (token.get() == null || reported.get() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("the waiting caller got the token", token.get());
        assertTrue(token.get(), token.get().matches("[0-9a-f]{64}"));
        assertEquals(token.get(), DeviceIdManager.getCachedId());
        assertTrue(DeviceIdManager.isResolved());
        assertEquals("reported to the server", token.get(), reported.get());

        // a later caller gets the kept token at once; EventLogUtil reports its state twice (AdCoreConfig.reportEvent)
        StatRepository.init(app);
        int cachedBefore = StatRepository.getDao().count();
        AtomicReference<String> again = new AtomicReference<>();
        DeviceIdManager.requestDeviceId(again::set);
        assertEquals(token.get(), again.get());
        for (int i = 0; i < 200 && StatRepository.getDao().count() - cachedBefore < 2; i++) {
            Thread.sleep(25);
        }
        assertTrue(StatRepository.getDao().count() - cachedBefore >= 2);
    }
}
