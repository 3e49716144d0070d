package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.loadWithServer;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sigmob.windad.WindAds;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.AppServer;

/**
 * Sigmob ads through the app's AdWorker and the Sigmob factory (AdLoaderDispatcher): splash, reward video,
 * full video and native load and show; a bidding unit first asks the core's bid server and loads at the price it
 * answers. The Sigmob SDK is the stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it on consent (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
        LoaderManager.getInstance().registerSource(new SigmobSource("", "sm-app", "sm-key"), AdLoaderDispatcher::createAdLoader);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private AdWorker loadAndShow(String positionId, NetworkAdsTestSupport.Recorder recorder,
                                 PositionConfigBean.PositionConfigItem... units) {
        position(positionId, units);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        idle();
        worker.show(activity);
        idle();
        return worker;
    }

    @Test
    public void splashRewardFullVideoAndNativeLoadAndShow() {
        String[][] expected = {{"1", "shown"}, {"2", "reward"}, {"3", "videoFinished"}, {"4", "shown"}};
        for (String[] row : expected) {
            int type = Integer.parseInt(row[0]);
            NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
            loadAndShow("sm-pos-" + type, recorder, unit("sm-unit-" + type, type, 2.0, 0));
            assertEquals("type " + type + " " + recorder.events, "loaded", recorder.events.get(0));
            assertTrue("type " + type + " " + recorder.events, recorder.events.contains("shown"));
            assertTrue("type " + type + " " + recorder.events, recorder.events.contains(row[1]));
        }
        // the splash is put in the caller's container
        assertTrue(container.getChildCount() > 0);

        // a splash with no container to show in is a show failure
        position("sm-pos-none", unit("sm-unit-none", 1, 2.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("sm-pos-none"), new AdWorkerParams(), recorder);
        worker.load();
        idle();
        worker.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "showFailed"), recorder.events);
    }

    @Test
    public void aBiddingUnitSendsItsPlacementAndSdkTokenToTheBidServer_andLoadsAtTheBidPrice() throws Exception {
        position("sm-pos-bid", unit("sm-bid-reward", 2, 9.0, 5), unit("sm-plain-reward", 2, 1.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("sm-pos-bid"), new AdWorkerParams(), recorder);
        List<AppServer.Call> calls = loadWithServer(worker, recorder, call -> AppServer.Result.raw(200,
                "{\"bidid\":\"b1\",\"seatbid\":[{\"bid\":[{\"price\":\"900\"}]}]}"));

        // the bid request goes to the core's server (its path is a hidden string, "")
        assertEquals(1, calls.size());
        JSONObject bid = new JSONObject(calls.get(0).text);
        assertEquals("sm-bid-reward", bid.getJSONArray("impressions").getJSONObject(0).getString("placementid"));
        assertEquals(WindAds.sharedAds().getSDKToken(), bid.getString("accesstoken"));
        assertEquals("sm-app", bid.getJSONObject("app").getString("mediaid"));
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("sm-bid-reward", worker.getAdInfo().getPlacementId());
        assertEquals(900.0, worker.getAdInfo().getEcpm(), 0.0);
    }
}
