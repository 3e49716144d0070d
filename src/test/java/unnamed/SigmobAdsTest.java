package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sigmob ads through the app's AdWorker and the Sigmob factory (AdLoaderDispatcher): splash, reward video,
 * full video and native load and show; a bidding unit first asks the bid server, whose address is a hidden
 * string, so its bid fails and the next unit loads. The Sigmob SDK is the stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it at every start (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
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
    }

    @Test
    public void aBiddingUnitWhoseBidFailsPassesToTheNextUnit() throws InterruptedException {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        position("sm-pos-bid", unit("sm-bid-reward", 2, 9.0, 5), unit("sm-plain-reward", 2, 1.0, 0));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("sm-pos-bid"), new AdWorkerParams(), recorder);
        worker.load();
        // the bid request goes out over the network (the core is started): its failure comes back a little later
        for (int i = 0; i < 200 && worker.getAdInfo() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals("sm-plain-reward", worker.getAdInfo().getPlacementId());
        assertEquals("loaded", recorder.events.get(0));
    }

    @Test
    public void aPlacementWithoutFillEndsInOnAdFailed() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("sm-pos-empty", recorder, unit("", 3, 2.0, 0));
        assertTrue(recorder.events.toString(), recorder.events.get(0).startsWith("failed:"));
    }
}
