package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.AppServer;
import unnamed.NetworkAdsTestSupport;

/**
 * Batched statistics upload: core ad events (StatisticsManager, as NativeUnifiedAdItem and AdDispatcher
 * report them, and the events of an ad that AdWorker loads and shows, through AdStatisticsReporter and
 * AdEventController) are cached in the Room database and posted to the server at 20 events or by the 15 s flush.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private AppServer server;
    private final BlockingQueue<String> batches = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // each test is a new process, but the upload's singletons outlive a test in this JVM and the program has
        // no path that drops them (a pending flush of the last test is gone with its looper): start them anew
        for (String[] field : new String[][]{{"com.telmeno.core.statistics.StatisticsManager", "instance"},
                {"com.telmeno.core.adcore.ad.controller.AdEventController", "instance"},
                {"com.telmeno.core.statistics.cache.net.StatCacheNetController", "reporter"},
                {"com.telmeno.core.statistics.cache.repository.StatRepository", "database"}}) {
            java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        // the core's full init (MainAppInitializer.initAnalytics): its scene-ad service lets the cache
        // upload (after the pre-init alone it waits). What the init caches itself (device-token timing) leaves with
        // the start-up flush, before the batches are watched
        AdCoreEntry.init(RuntimeEnvironment.getApplication(), AdCoreStartConfig.builder().build());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        Thread.sleep(300);
        server.route("/api/statistics/batch", call -> {
            batches.add(call.text);
            return AppServer.Result.ok("{}");
        });
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    private List<JSONObject> nextBatch() throws Exception {
        String body = batches.poll(10, TimeUnit.SECONDS);
        assertTrue("no batch reached the server", body != null);
        JSONObject post = new JSONObject(body);
        JSONArray events = post.getJSONArray(post.keys().next());
        List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            list.add(events.getJSONObject(i));
        }
        return list;
    }

    @Test
    public void twentyEventsAreUploadedAsOneBatchAndLeaveTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsManager manager = StatisticsManager.getInstance(app);
        for (int i = 0; i < 20; i++) {
            manager.reportAdEvent(1, "ad" + i, "pos" + i, "source", "no fill");
        }
        List<JSONObject> batch = nextBatch();
        // (the event fields of a batch are named by hidden strings, "" at run time, so only the count is checked)
        assertEquals(20, batch.size());
        Thread.sleep(300);
        assertEquals(0, cached().size());
    }

    @Test
    public void theEventsOfAnAdLoadedAndShownAreUploadedByTheFlush() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("interstitial_ad"), null, recorder);
        worker.load();
        for (int i = 0; i < 200 && recorder.events.isEmpty(); i++) {
            Thread.sleep(25);
            NetworkAdsTestSupport.idle();
        }
        worker.show(activity);
        NetworkAdsTestSupport.idle();
        assertEquals(Arrays.asList("loaded", "shown"), recorder.events);
        // the ad's events wait in the cache (fewer than 20 wait for the 15 s flush): AdStatisticsReporter's request,
        // fill, present and impression, under its hidden event type ("" at run time)
        Thread.sleep(500);
        List<Stat> cached = cached();
        assertEquals(4, cached.stream().filter(stat -> stat.eventName.isEmpty()).count());
        assertEquals(null, batches.poll(300, TimeUnit.MILLISECONDS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        assertEquals(cached.size(), nextBatch().size());
    }

    private static List<Stat> cached() throws Exception {
        // Room refuses the main thread: read on another one
        java.util.concurrent.FutureTask<List<Stat>> task = new java.util.concurrent.FutureTask<>(
                () -> StatRepository.getDatabase().runInTransaction(() -> StatRepository.getDao().loadPending()));
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }
}
