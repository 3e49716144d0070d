package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.loadWithServer;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.AppServer;

/**
 * CSJ (Pangle) ads through the app's AdWorker, created by the CSJ factory (AdLoaderFactory) for each ad type:
 * splash, banner, feed / draw / native, interstitial, full-screen video and reward video load and show; a reward
 * video watched to its end rewards; a bidding unit asks the bid server first. The CSJ SDK is the stand-in in
 * stubs/: it fills any slot with a code id, its ad views carry a close button tagged "close", its videos play 15 s.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it on consent (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
        // the CSJ source type is a hidden string ("" at run time)
        LoaderManager.getInstance().registerSource(new AdSource(""), AdLoaderFactory::createAdLoader);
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

    /** The ad view on screen (the parent of its close button). */
    private View adView() {
        return (View) closeButton().getParent();
    }

    private View closeButton() {
        return activity.getWindow().getDecorView().findViewWithTag("close");
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void everyAdTypeOfTheCsjFactoryLoadsAndShows() {
        // 25 (TtBiddingAdWorker) only asks for a bidding token: it has no plain load of its own
        for (int type : new int[]{1, 2, 4, 5, 6, 7, 8, 12, 15, 16, 17, 20, 21, 22, 23, 26, 27}) {
            setUp();
            NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
            loadAndShow("csj-pos-" + type, recorder, unit("csj-unit-" + type, type, 2.0, 0));
            assertEquals("type " + type + " " + recorder.events, Arrays.asList("loaded", "shown"),
                    recorder.events.subList(0, Math.min(2, recorder.events.size())));
        }
    }

    @Test
    public void rewardVideoWatchedToItsEndRewards() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-reward", recorder, unit("csj-reward-1", 6, 2.0, 0));
        adView().performClick();
        play(15000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "videoFinished", "stimulated", "reward", "closed"),
                recorder.events);
    }

    @Test
    public void aBiddingUnitSendsTheSdkTokenToTheBidServer_whoseAnswerStopsAtAHiddenStatus() throws Exception {
        // the bidding unit asks CSJ's bidding service (BidApi) with the SDK's token for its slot; the answer's status
        // is compared with a hidden string ("" at run time), so even a winning bid is refused and the next unit loads
        position("csj-bid", unit("csj-bid-1", 5, 9.0, 5), unit("csj-feed-3", 5, 1.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("csj-bid"), new AdWorkerParams(), recorder);
        List<AppServer.Call> calls = loadWithServer(worker, recorder,
                call -> AppServer.Result.raw(200, "{\"status_code\":0,\"adm\":\"adm-1\",\"price\":900}"));

        assertEquals(1, calls.size());
        assertEquals("/csj-bidding/bid", calls.get(0).path);
        JSONObject bid = new JSONObject(calls.get(0).text);
        assertEquals("csj-token:csj-bid-1:5:native", bid.getString("token"));
        assertEquals("csj-bid-1", bid.getString("position_id"));
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("csj-feed-3", worker.getAdInfo().getPlacementId());
    }

    @Test
    public void aNativeInterstitialShowsOverItsActivity() {
        position("csj-native", unit("csj-native-1", 2, 2.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("csj-native"), new AdWorkerParams(), recorder);
        worker.load();
        idle();
        worker.show(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("the test's container, the ad over it", 2, content.getChildCount());
        ViewGroup ad = (ViewGroup) content.getChildAt(1);
        assertEquals("opaque over the screen", 0xFF, ((ColorDrawable) ad.getBackground()).getAlpha());
        NetworkAdsTestSupport.tap(((ViewGroup) ad.getChildAt(0)).getChildAt(2)); // its title
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), recorder.events);
        assertEquals(content, ad.getParent());
    }
}
