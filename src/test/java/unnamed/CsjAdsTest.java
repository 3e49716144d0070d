package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * CSJ (Pangle) ads through the app's AdWorker, created by the CSJ factory (AdLoaderFactory) for each ad type:
 * splash, banner, feed / draw / native, interstitial, full-screen video and reward video load, show and pass
 * their events in order. The CSJ SDK is the stand-in in stubs/: it fills any slot with a code id, its ad views
 * carry a close button tagged "close", its videos play 15 s and its splash counts down 5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it at every start (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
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
    public void splashIsClickedAndClosesWhenItsCountdownEnds() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-splash", recorder, unit("csj-splash-1", 4, 2.0, 0));
        assertEquals(container, adView().getParent());
        adView().performClick();
        idle();
        play(5000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "videoFinished", "closed"), recorder.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerIsShownInTheContainerAndClosedByItsDislike() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-banner", recorder, unit("csj-banner-1", 8, 2.0, 0));
        assertEquals(container, adView().getParent());
        adView().performClick();
        closeButton().performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), recorder.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialIsShownOverTheActivityAndDismissed() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-inter", recorder, unit("csj-inter-1", 17, 2.0, 0));
        adView().performClick();
        closeButton().performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), recorder.events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEndThenCloses() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-full", recorder, unit("csj-full-1", 7, 2.0, 0));
        adView().performClick();
        play(15000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "videoFinished", "reward", "closed"), recorder.events);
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
    public void rewardVideoSkippedBeforeItsEndIsNotStimulated() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-reward-skip", recorder, unit("csj-reward-2", 6, 2.0, 0));
        play(3000);
        closeButton().performClick();
        play(15000);
        assertEquals(Arrays.asList("loaded", "shown", "skipped", "reward", "closed"), recorder.events);
    }

    @Test
    public void aBiddingUnitWhoseBidIsNotWonPassesToTheNextUnit() throws InterruptedException {
        // a bidding unit asks CSJ's bidding service (BidApi) with its token; no winning answer -> the next unit
        position("csj-bid", unit("csj-bid-1", 5, 9.0, 5), unit("csj-feed-3", 5, 1.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("csj-bid"), params, recorder);
        worker.load();
        for (int i = 0; i < 100 && recorder.events.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("csj-feed-3", worker.getAdInfo().getPlacementId());
    }

    @Test
    public void aUnitWithoutCodeIdHasNoFillAndTheNextUnitLoads() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = loadAndShow("csj-nofill", recorder, unit("", 5, 9.0, 0), unit("csj-feed-2", 5, 1.0, 0));
        assertEquals("csj-feed-2", worker.getAdInfo().getPlacementId());
        assertEquals(Arrays.asList("loaded", "shown"), recorder.events);

        NetworkAdsTestSupport.Recorder empty = new NetworkAdsTestSupport.Recorder();
        loadAndShow("csj-nofill-only", empty, unit("", 7, 9.0, 0));
        assertTrue(empty.events.toString(), empty.events.get(0).startsWith("failed:"));
    }
}
