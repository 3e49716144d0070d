package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NetworkAdsTestSupport.loadWithServer;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.AppServer;

/**
 * The Kuaishou network as the app reaches it: AdWorker -> KuaishouLoaderFactory -> the Kuaishou adapter of the unit's
 * ad type -> the SDK (stand-in) -> the adapter's events. Its source type is the hidden string "".
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it on consent (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
        LoaderManager.getInstance().registerSource(new AdSource(""), KuaishouLoaderFactory::createAdLoader);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private NetworkAdsTestSupport.Recorder loadAndShow(String positionId) {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void everyAdTypeOfTheFactoryLoadsAndShows() {
        // feed 1, splash 3, reward video 4, full-screen video 5, draw 7, interstitial 9, full-screen 11
        int[] types = {1, 3, 4, 5, 7, 9, 11};
        for (int type : types) {
            String positionId = "ks-type-" + type;
            position(positionId, unit("7000" + type, type, 2.0, 0));
            NetworkAdsTestSupport.Recorder recorder = loadAndShow(positionId);
            assertEquals("type " + type + ": " + recorder.events, "loaded", recorder.events.get(0));
            assertTrue("type " + type + ": " + recorder.events, recorder.events.contains("shown"));
        }

        // a native ad (2) in the container: its button shows the ad's call to action
        position("ks-type-2", unit("70002", 2, 2.0, 0));
        loadAndShow("ks-type-2");
        ViewGroup column = (ViewGroup) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        assertEquals("View", ((TextView) column.getChildAt(4)).getText().toString());

        // a reward video asked to show with no activity reports the show failure
        position("ks-no-activity", unit("70004", 4, 2.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-no-activity"), new AdWorkerParams(), recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        worker.show(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showFailed:-1"), recorder.events);
    }

    @Test
    public void aBiddingUnitSendsTheSdkBidTokenAndItsPositionToTheBidServer() throws Exception {
        // property 5 = bidding: the SDK's bid token and the unit's position go to the core's server (its path is a
        // hidden string, ""); the server replacement answers no bid, so the next unit loads
        position("ks-bid", unit("7104", 4, 9.0, 5), unit("7105", 4, 1.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("ks-bid"), new AdWorkerParams(), recorder);
        List<AppServer.Call> calls = loadWithServer(worker, recorder, AppServer.defaultRoute);

        assertEquals(1, calls.size());
        KuaiShouS2SBiddingBean.Req bid = KuaiShouS2SBiddingBean.Req.parseFrom(calls.get(0).body);
        assertEquals(KsAdSDK.getLoadManager().getBidRequestToken(new KsScene.Builder(7104).build()), bid.getSdkToken().toStringUtf8());
        assertEquals(7104, bid.getAdImpInfo(0).getPosId());
        assertEquals("loaded", recorder.events.get(0));
        assertEquals("7105", worker.getAdInfo().getPlacementId());
    }
}
