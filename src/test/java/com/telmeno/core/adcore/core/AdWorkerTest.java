/*
 * Drives AdWorker through a stub network loader to check waterfall order by eCPM, the order of
 * listener events, the shown and clicked counters, the one-loader-per-network slot, reuse of an
 * unshown cached ad and the eCPM statistics step. PlainLoader is registered as the loader factory
 * for the test source, and each instance adds itself to a static list. Tests reach a loader
 * through that list and call its listener directly, as an SDK would. setUp must run before each
 * test: it pre-inits the core, registers the factory and clears the list.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.AdEcpmStats;
import unnamed.NetworkAdsTestSupport;
import unnamed.NetworkAdsTestSupport.Recorder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AdWorker drives the loaders of a position: waterfall by price, listener events in order, the per-network
 * concurrency limit, and the reuse of a loaded ad that was not shown.
 * The network here is a plain loader that answers as an ad SDK would; each test uses its own position ids
 * because the core's registries are process-wide.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    /** A network that fills unless its unit id starts with "nofill", and answers only when told to when "slow". */
    static final class PlainLoader extends AdLoader {
        /**
         * Every PlainLoader built, in construction order; tests use the index to find the loader
         * of a given unit, so the list is cleared in setUp because the static outlives a test.
         */
        static final List<PlainLoader> created = new ArrayList<>();
        /**
         * Set on entry to loadAfterInit, so a loader still waiting for a network slot reads false.
         */
        boolean loadStarted;

        PlainLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                    AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
            created.add(this);
        }

        @Override
        protected void loadAfterInit() {
            loadStarted = true;
            // The unit id picks the answer. "nofill" ids record a failure and call loadNext, which
            // moves the worker to the next unit. "slow" ids stay silent until answer() is called.
            // Any other id fills at once.
            if (positionId.startsWith("nofill")) {
                loadFailStat(positionId + " no fill");
                loadNext();
            } else if (!positionId.startsWith("slow")) {
                adListener.onAdLoaded();
            }
        }

        /**
         * The delayed fill of a "slow" unit; the slot test calls it to free the network's slot.
         */
        void answer() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            // Showing succeeds at once, so a test can then drive the click, close and reward
            // callbacks by hand.
            adListener.onAdShowed();
        }

        @Override
        protected AdSourceType getAdSourceType() {
            // This is the type that getAdInfo().getAdType() reports in the assertions below.
            return AdSourceType.REWARD_VIDEO;
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it after consent (its services: the reporters read the user service)
        AdCoreEntry.preInit(RuntimeEnvironment.getApplication(), AdCoreStartConfig.builder().build());
        // the network's source type is the hidden string ("" at run time): the router's first pool
        LoaderManager.getInstance().registerSource(new AdSource(""), PlainLoader::new);
        PlainLoader.created.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fixes the other two unit arguments, so each test varies only the unit id and its eCPM.
     */
    private static PositionConfigBean.PositionConfigItem unit(String adId, double ecpm) {
        return NetworkAdsTestSupport.unit(adId, 5, ecpm, 0);
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 s, draining the loopers each time. It
     * returns at the first event or on timeout without failing, and the caller's assertions report
     * a timeout.
     */
    private static void awaitEvent(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 200 && recorder.events.isEmpty(); i++) {
            idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void afterTheFullInitThePositionsComeFromTheServer() throws Exception {
        // Port 0 lets the system choose a free port. The finally block clears the host property so
        // later tests do not point at a stopped server.
        AppServer server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        try {
            // the full init registers the networks (CSJ is the one reached) and asks the core's server for positions
            AdCoreEntry.init(RuntimeEnvironment.getApplication(), AdCoreStartConfig.builder().build());
            Recorder recorder = new Recorder();
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("reward_video_ad"), null, recorder);
            worker.load();
            awaitEvent(recorder);
            worker.show(activity);
            idle();
            // Only the first two events are checked, since the full init may add more after them.
            assertEquals(Arrays.asList("loaded", "shown"), recorder.events.subList(0, 2));
            assertEquals("csj-reward-video", worker.getAdInfo().getPlacementId());
            assertEquals(AdSourceType.REWARD_VIDEO, worker.getAdInfo().getAdType());

            Recorder unknown = new Recorder();
            new AdWorker(activity, new SceneAdRequest("pos-unknown"), null, unknown).load();
            awaitEvent(unknown);
            // A position the server does not know fails, and the message starts with the HTTP
            // status.
            assertTrue(unknown.events.toString(), unknown.events.get(0).startsWith("failed:404"));
        } finally {
            System.clearProperty(AdCoreConfig.HOST_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void loadGoesDownTheWaterfallAndShowPassesTheEventsInOrder() {
        // the dearer unit has no fill: the cheaper one is tried next
        position("pos-order", unit("cheap-1", 3.0), unit("nofill-1", 9.0));
        Recorder recorder = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-order"), new AdWorkerParams(), recorder);

        worker.load();
        idle();
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("nofill-1", PlainLoader.created.get(0).getPositionId());
        LoadedAdInfo info = worker.getAdInfo();
        assertEquals("cheap-1", info.getPlacementId());
        assertEquals(3.0, info.getEcpm(), 0.0);
        assertEquals(AdSourceType.REWARD_VIDEO, info.getAdType());

        worker.show(activity);
        // Index 1 is cheap-1's loader, because nofill-1's loader was created first.
        IAdListener sdk = PlainLoader.created.get(1).getAdListener();
        sdk.onAdClicked();
        sdk.onAdClosed();
        sdk.onVideoFinish();
        sdk.onRewardFinish();
        // Each callback reaches the recorder in the same order the network made it.
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed", "videoFinished", "reward"), recorder.events);

        // shown once: a second show fails with an error
        worker.show(activity);
        // The second show fails with code -1 as the last event.
        assertEquals("showFailed:-1", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void loadAndShowCountTheShowAndClick() {
        position("pos-stats", unit("stats-1", 6.0));
        ISdkConfigService counts = ServiceLocator.getService(ISdkConfigService.class);
        // The counters are read before the test and compared as deltas, so counts from earlier
        // activity do not matter.
        int shows = counts.getAdShowTimes(activity);
        int clicks = counts.getAdClickTimes(activity);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-stats"), null, new Recorder());
        worker.load();
        idle();
        worker.show(activity);
        IAdListener sdk = PlainLoader.created.get(0).getAdListener();
        sdk.onAdClicked();
        sdk.onRewardFinish();
        sdk.onAdClosed();
        assertEquals(shows + 1, counts.getAdShowTimes(activity));
        assertEquals(clicks + 1, counts.getAdClickTimes(activity));
    }

    @Test
    public void everyUnitWithoutFillEndsInOnAdFailed() {
        position("pos-empty", unit("nofill-a", 2.0), unit("nofill-b", 1.0));
        Recorder recorder = new Recorder();
        new AdWorker(activity, new SceneAdRequest("pos-empty"), null, recorder).load();
        idle();
        assertEquals(1, recorder.events.size());
        // The units run 2.0 then 1.0, so nofill-b fails last, and the single failure event carries
        // its message.
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("failed:nofill-b"));
    }

    @Test
    public void loadersOfOneNetworkWaitForAFreeSlot() {
        position("pos-slow-a", unit("slow-a", 1.0));
        position("pos-slow-b", unit("slow-b", 1.0));
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        new AdWorker(activity, new SceneAdRequest("pos-slow-a"), null, first).load();
        new AdWorker(activity, new SceneAdRequest("pos-slow-b"), null, second).load();
        idle();
        // Loaders are created in load order, so index 0 belongs to pos-slow-a and index 1 to
        // pos-slow-b.
        PlainLoader a = PlainLoader.created.get(0);
        PlainLoader b2 = PlainLoader.created.get(1);
        assertTrue(a.loadStarted);
        // the pool of this network (limit 1 when no global config came) is full: the second loader waits
        assertTrue(!b2.loadStarted);

        // Once a fills, the slot is freed and the queued b2 starts loading.
        a.answer();
        idle();
        assertEquals(Arrays.asList("loaded"), first.events);
        assertTrue(b2.loadStarted);
        b2.answer();
        idle();
        assertEquals(Arrays.asList("loaded"), second.events);
    }

    @Test
    public void aLoadedAdNotShownIsReusedByTheNextWorkerOfThePosition() {
        position("pos-cache", unit("cached-1", 4.0));
        Recorder first = new Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-cache"), null, first);
        worker.load();
        idle();
        // Destroying the worker before show leaves the filled loader in the LoaderManager cache
        // for this position.
        worker.destroy();
        assertEquals(1, LoaderManager.getInstance().findValidCaches("pos-cache", 0).size());

        Recorder second = new Recorder();
        AdWorker next = new AdWorker(activity, new SceneAdRequest("pos-cache"), null, second);
        next.load();
        idle();
        // The second worker takes the cached loader instead of building one, so only one
        // PlainLoader ever exists.
        assertEquals("no new loader: the cached one filled the request", 1, PlainLoader.created.size());
        assertEquals(Arrays.asList("loaded"), second.events);
        next.show(activity);
        PlainLoader.created.get(0).getAdListener().onAdClosed();
        // the cached ad's events go to the worker that holds it now
        assertEquals(Arrays.asList("loaded", "shown", "closed"), second.events);
        // The first worker was destroyed and gets none of the later events.
        assertEquals(Arrays.asList("loaded"), first.events);
    }

    @Test
    public void aShownAdIsRecordedByTheEcpmStep() throws InterruptedException {
        position("pos-ecpm", unit("ecpm-1", 7.7));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-ecpm"), null, new Recorder());
        worker.load();
        idle();
        worker.show(activity);
        // the activation steps run on the app's executor: ARPU = eCPM * 100 / 1000, three decimals
        BigDecimal expected = new BigDecimal("0.770");
        long end = System.currentTimeMillis() + 5000;
        // The statistics step runs on another executor, so the test polls for up to 5 s before
        // asserting.
        while (!expected.equals(AdEcpmStats.getInstance().getLastArpu()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(expected, AdEcpmStats.getInstance().getLastArpu());
    }
}
