package unnamed;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins ask for a signed-in user first (CoinManager.runWhenLoggedIn): with none, the core's user service
 * signs in by the ad head; the user the server answers is kept, so the next coin call goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinSignInTest {
    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        System.setProperty("server.metaKey", "meta"); // the app reads data and meta under the hidden key ""
    }

    @After
    public void tearDown() {
        System.clearProperty("server.metaKey");
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    @Test
    public void coins_withNobodySignedIn_signInByAdHeadOnce() throws Exception {
        server.route("/user/login", call -> AppServer.Result.raw(200, "{\"userId\":\"u-9\",\"currentCity\":\"Hangzhou\"}"));
        server.route("/coin/userCoin", call -> AppServer.Result.ok("{\"coin\":3.5,\"todayCoin\":1}"));
        x.W0(RuntimeEnvironment.getApplication(), w.O().q()); // the host's full init

        AtomicReference<UserCoinInfo> first = new AtomicReference<>();
        CoinManager.getInstance().getUserCoinInfo("home", first::set, null);
        assertNotNull(await(first));
        assertEquals(3.5, first.get().getCoin(), 0.001);

        AtomicReference<UserCoinInfo> second = new AtomicReference<>();
        CoinManager.getInstance().getUserCoinInfo("home", second::set, null);
        assertNotNull(await(second));
        assertEquals(1, Collections.frequency(server.requests(), "POST /user/login"));
        assertEquals(2, Collections.frequency(server.requests(), "POST /coin/userCoin"));
    }
}
