package unnamed;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.deviceActivate.ActivateResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad counter (AdCounter, key 10030), run by the periodic report's activation steps, counts only while
 * the user's attribution (the device's first activation, as the core's user service tells it) is less
 * than a day old; the count goes to the server with the next activation.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstDayAdCountTest {
    private AppServer server;
    private final List<JSONObject> activations = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        server.route("/api/device/activate", call -> {
            try {
                activations.add(new JSONObject(call.text));
            } catch (Exception e) {
                return AppServer.Result.fail(400, "not json");
            }
            return AppServer.Result.raw(200, "{\"accountId\":\"a-1\",\"natural\":false,\"attributionCount\":1}");
        });
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    private JSONObject activate() throws InterruptedException {
        int before = activations.size();
        AtomicReference<ActivateResponse> response = new AtomicReference<>();
        AdCoreConfig.activateDevice(1, response::set);
        for (int i = 0; i < 200 && response.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(response.get());
        assertEquals(200, response.get().statusCode);
        return activations.get(before).optJSONObject("values");
    }

    @Test
    public void adsAreCounted_onlyAfterTheDeviceWasAttributed() throws Exception {
        AdCoreEntry.init(RuntimeEnvironment.getApplication(), AdCoreStartConfig.builder().build()); // the host's full init
        // The report runs minutes after the init; by then the init's device-id step has stored its token and
        // then the token's save time under the MMKV key that AdEcpmStats reads (README "Revenue recording").
        for (int i = 0; i < 200 && DeviceIdManager.initResult == null; i++) {
            Thread.sleep(25);
        }
        ReportScheduler.runReport(); // not yet activated: no attribution, nothing counted
        Thread.sleep(300);
        assertEquals("", activate().optString("10030"));

        ReportScheduler.runReport(); // attributed just now: counted
        String count = null;
        for (int i = 0; i < 40 && (count == null || count.isEmpty()); i++) {
            Thread.sleep(50);
            count = activate().optString("10030");
        }
        assertEquals("1", count);
    }
}
