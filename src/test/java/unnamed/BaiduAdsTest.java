package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.StandInServer;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.baiducore.BaiduLoaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Baidu ads through the app's AdWorker: every ad type of the Baidu factory loads and shows (the reward video of type 11 as one), a bidding unit is
 * priced by the SDK and reports its win on show. The Baidu SDK is the stand-in in stubs/ (fills any non-empty position id; price = its last digits).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it on consent (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
        LoaderManager.getInstance().registerSource(new AdSource(""), BaiduLoaderFactory::createAdLoader);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        StandInServer.biddingReports().clear();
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
    public void everyAdTypeOfTheBaiduFactoryLoadsAndShows() {
        for (int type = 1; type <= 13; type++) {
            NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
            AdWorker worker = loadAndShow("bd-pos-" + type, recorder, unit("bd-unit-" + type, type, 2.0, 0));
            assertEquals("type " + type + " " + recorder.events, "loaded", recorder.events.get(0));
            assertTrue("type " + type + " " + recorder.events, recorder.events.contains("shown"));
            if (type == 11) {
                assertEquals(AdSourceType.REWARD_VIDEO, worker.getAdInfo().getAdType());
            }
        }
    }

    @Test
    public void aBiddingFeedTakesTheSdkPriceAndReportsItsWinWhenShown() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = loadAndShow("bd-pos-bid", recorder, unit("bd-feed-1500", 1, 1.0, 5));
        assertEquals(15.0, worker.getAdInfo().getEcpm(), 0.0);
        assertTrue(recorder.events.toString(), recorder.events.contains("shown"));
        assertTrue(StandInServer.biddingReports().toString(), StandInServer.biddingReports().contains("bd-feed-1500 win 1500"));
    }
}
