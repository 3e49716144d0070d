package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coins and withdrawals through CoinManager, against the server replacement on the app's server port.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinWithdrawTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        // the app reads data and meta both under the hidden key "": keep the meta under another name
        System.setProperty("server.metaKey", "meta");
        // the core's pre-init, as the app runs it after the privacy agreement: the core's user service signs in
        x.r0(RuntimeEnvironment.getApplication(), w.O().q());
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
    public void coins_userInfoAndOperationByAd_comeFromTheCoinService() throws Exception {
        server.route("/coin/userCoin", call -> AppServer.Result.ok("{\"coin\":120.5,\"todayCoin\":20}"));
        server.route("/coin/operateInfo", call -> {
            try {
                double ecpm = new JSONObject(call.text).getDouble("coinsEcpm");
                return AppServer.Result.ok("{\"coin\":" + ecpm * 2 + "}");
            } catch (Exception e) {
                return AppServer.Result.fail(400, "no ecpm");
            }
        });
        AtomicReference<UserCoinInfo> coins = new AtomicReference<>();
        CoinManager.getInstance().getUserCoinInfo("home", coins::set, null);
        assertNotNull("user coins answered", await(coins));
        assertEquals(120.5, coins.get().getCoin(), 0.001);
        assertEquals(20, coins.get().getTodayCoin(), 0.001);

        // no statistics of that ad: the coins are asked for by the ecpm alone
        AtomicReference<OperateCoinInfo> operated = new AtomicReference<>();
        CoinManager.getInstance().getOperateCoinsByAd("video", 1, 12.5, "no-such-ad", operated::set, null);
        assertNotNull(await(operated));
        assertEquals(25.0, operated.get().getCoin(), 0.001);
        assertTrue(server.requests().contains("POST /coin/operateInfo"));
    }

    @Test
    public void coinConfigsAndRecords_comeFromTheCoinService() throws Exception {
        server.route("/coin/config", call -> AppServer.Result.ok("{\"scene\":\"home\",\"coinRate\":0.5,\"dailyLimit\":300}"));
        server.route("/coin/configs", call -> AppServer.Result.ok("[{\"scene\":\"home\"},{\"scene\":\"video\"}]"));
        server.route("/coin/records", call -> AppServer.Result.ok("[{\"coin\":10},{\"coin\":5},{\"coin\":1}]"));
        AtomicReference<CoinConfig> config = new AtomicReference<>();
        CoinManager.getInstance().getCoinConfig("home", config::set, null);
        assertNotNull(await(config));
        assertEquals(0.5, config.get().getCoinRate(), 0.001);
        assertEquals(300, config.get().getDailyLimit());

        AtomicReference<List<CoinConfig>> configs = new AtomicReference<>();
        CoinManager.getInstance().getCoinConfigs(configs::set, null);
        assertNotNull(await(configs));
        assertEquals("video", configs.get().get(1).getScene());

        AtomicReference<JSONArray> records = new AtomicReference<>();
        CoinManager.getInstance().getCoinRecords("coin", records::set, null);
        assertNotNull(await(records));
        assertEquals(3, records.get().length());
    }

    /**
     * A withdrawal of a user not bound to WeChat or Alipay signs in there first (AdCoreConfig.wxLogin / aliLogin);
     * WeChat is not installed here and Alipay's auth-info request stops at a hidden string, so both sign-ins fail,
     * the error reaches the listener and nothing is withdrawn. The records still come from the withdraw service.
     */
    @Test
    public void withdrawOfAnUnboundUser_stopsWhereTheSignInFails() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        for (int type = 1; type <= 2; type++) {
            AtomicReference<CommonResp> done = new AtomicReference<>();
            AtomicReference<CommonResp> error = new AtomicReference<>();
            CoinManager.getInstance().bindAndWithdraw(type, "alipay@example.com", "Li Lei", done::set, error::set);
            assertNotNull("type " + type + ": the error reaches the listener", await(error));
            assertNull(done.get());
        }
        assertTrue(server.requests().toString(), server.requests().stream().noneMatch(r -> r.contains("/withdraw/")));

        server.route("/withdraw/records", call -> AppServer.Result.ok("[{\"amount\":1.0},{\"amount\":0.3}]"));
        AtomicReference<JSONArray> records = new AtomicReference<>();
        CoinManager.getInstance().getRecordList("withdraw", records::set, null);
        assertNotNull(await(records));
        assertEquals(2, records.get().length());
    }

    @Test
    public void withdraw_failsToTheErrorListener_whenTheServerIsDown() throws Exception {
        server.stop();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        CoinManager.getInstance().getWithdrawList("all", list -> { }, error::set);
        assertNotNull("the error reaches the listener", await(error));
        assertEquals(CommonResp.CODE_NO_RESPONSE, error.get().getCode());
    }
}
