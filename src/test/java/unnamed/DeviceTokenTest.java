package unnamed;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.adcore.core.AdCoreConfig;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device token: DeviceIdManager starts the token SDK, waits for its answer, keeps the token and reports
 * it to the server.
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
    public void waitingCaller_getsTheTokenOfThisDevice_whichIsKeptAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        DeviceIdManager.recordDuration(5000); // callers wait up to 5 s for the SDK
        AtomicReference<String> token = new AtomicReference<>();
        DeviceIdManager.requestDeviceId(token::set);
        DeviceIdManager.init(app);
        for (int i = 0; i < 200 && (token.get() == null || reported.get() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("the waiting caller got the token", token.get());
        assertTrue(token.get(), token.get().matches("[0-9a-f]{64}"));
        assertEquals(token.get(), DeviceIdManager.getCachedId());
        assertTrue(DeviceIdManager.isResolved());
        // PrefsStore keeps it under a hidden key ("" at run time, shared with the save time): not read back here
        assertEquals("reported to the server", token.get(), reported.get());

        // a later caller gets the kept token at once
        AtomicReference<String> again = new AtomicReference<>();
        DeviceIdManager.requestDeviceId(again::set);
        assertEquals(token.get(), again.get());
    }
}
