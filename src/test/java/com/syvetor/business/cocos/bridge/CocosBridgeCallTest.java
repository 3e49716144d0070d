package com.syvetor.business.cocos.bridge;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.net.RequestBuilder2;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.CocosEngineService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DebugFlags;
import unnamed.HomeEventSubscriber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game page's JS bridge as the Cocos engine drives it: the page binds CocosInterfaceImpl, the engine
 * calls CocosBridgeHandle.call(method, argsJson, callbackId) and reads the answer; asynchronous answers go
 * back through the game's GL view to the engine service (the stand-in keeps what the game was given).
 * Every argument key and the callback script are hidden strings ("" here), so a page's arguments are
 * written under "" and an asynchronous answer stops at URLEncoder.encode(msg, "") (no such charset).
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeCallTest {

    /** A game page as the app's Cocos pages are made: CocosBaseFragment with the game's GL view. */
    public static class GameFragment extends CocosBaseFragment {
        Cocos2dxGLSurfaceView gameView;
        FeedAdContainerView adContainer;

        @Override
        protected int layoutResID() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            adContainer = new FeedAdContainerView(requireContext());
            gameView = new Cocos2dxGLSurfaceView(requireContext());
            return adContainer;
        }

        @Override
        public void runOnGame(Runnable task) {
            gameView.queueEvent(task);
        }

        @Override
        public FeedAdContainerView getFeedAdContainer() {
            return adContainer;
        }
    }

    /** An ad network as the SDK stand-ins answer: every load fills, show shows (a reward video). */
    static final class PlainLoader extends AdLoader {
        PlainLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                    AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        @Override
        protected void loadAfterInit() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            adListener.onAdShowed();
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.REWARD_VIDEO;
        }
    }

    /** Whatever the game page posts on the app's event bus. */
    public static class BusListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLaunchStatus(HomeEventSubscriber event) {
            events.add(event);
        }
    }

    private Application app;
    private FragmentActivity activity;
    private GameFragment page;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.telmeno.core.adcore.core.x.r0(app, com.telmeno.core.adcore.core.w.O().q()); // the core's pre-init, as the app runs it
        com.syvetor.business.utils.SensorsAnalyticsHelper.initSensors(app); // the start's Sensors set-up, behind its stop
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new GameFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.bindBridge(page.gameView);
    }

    @After
    public void tearDown() {
        CocosBridgeHandle.recycle();
        if (server != null) {
            server.stop(0);
        }
    }

    /** The game's position: one unit of the network stand-in (its source type is the hidden "", as the core's). */
    private static void position(String positionId) {
        LoaderManager.getInstance().registerSource(new AdSource(""), PlainLoader::new);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(new PositionConfigBean.PositionConfigItem("", positionId + "-unit", 5, 5, 2.0))));
        LoaderManager.getInstance().putPositionConfig(positionId, bean);
    }

    private static List<String> givenSince(int from) {
        List<String> all = CocosEngineService.received();
        return all.subList(from, all.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String call(String method, String args, String callbackId) {
        String answer = CocosBridgeHandle.call(method, args, callbackId);
        idle();
        return answer;
    }

    @Test
    public void syncCalls_answerTheEngineAtOnce() throws Exception {
        // key/value storage: key and value are both read under "", so "abc" is kept under "abc"
        assertEquals("true", call("setItem", "{\"\":\"abc\"}", ""));
        PrefsHelper session = PrefsHelper.getSessionPreferences(app);
        assertEquals("abc", session.getString("abc", null));
        assertEquals("abc", call("getItem", "{\"\":\"abc\"}", ""));
        call("removeItem", "{\"\":\"abc\"}", "");
        assertFalse(session.contains("abc"));

        // compressed payload: gzip + Base64 of the arguments with the time under ""
        long before = System.currentTimeMillis();
        String packed = call("saveDateForCompress", "{\"level\":3}", "");
        JSONObject unpacked = new JSONObject(new String(ByteUtils.process(Base64.decode(packed, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        assertEquals(3, unpacked.getInt("level"));
        assertTrue(unpacked.getLong("") >= before);

        // the closed-ad switch answers the setting (it answered the test-mode ad switch)
        AppConfigManager.getInstance().setAdClosed(true);
        assertEquals("true", call("isCloseAd", "{}", ""));
        AppConfigManager.getInstance().setAdClosed(false);
        assertEquals("false", call("isCloseAd", "{}", ""));

        assertEquals("true", call("isAppInstall", "{\"\":\"" + app.getPackageName() + "\"}", ""));
        assertEquals("false", call("isAppInstall", "{\"\":\"no.such.app\"}", ""));
        assertEquals(String.valueOf((double) DisplayUtils.pxToDip(ScreenUtils2.getScreenHeight(activity))),
                call("notchHeight", "{}", ""));
        assertEquals("", call("noSuchMethod", "{}", ""));
    }

    @Test
    public void pageSwitches_backAndPauseGoToTheGame_andCloseFinishesThePage() {
        call("enableOnBackpressed", "{\"\":true}", "");
        int given = CocosEngineService.received().size();
        assertTrue(page.onBackPressed());
        List<String> received = CocosEngineService.received();
        assertEquals(given + 1, received.size());
        assertTrue(received.get(given).startsWith("event:"));

        call("enableOnResumeOnPause", "{\"\":false}", "");
        given = CocosEngineService.received().size();
        page.onPause();
        assertEquals(given, CocosEngineService.received().size());

        call("close", "{}", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asyncCall_runsTheJob_butItsAnswerStopsAtTheHiddenCharset() {
        int given = CocosEngineService.received().size();
        call("openByBrowser", "{\"\":\"https://example.org/game\"}", "cb7");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link was opened", opened);
        assertEquals("https://example.org/game", opened.getDataString());
        assertEquals(given, CocosEngineService.received().size());
    }

    @Test
    public void downloadWithProgress_fetchesTheFileIntoTheGamesFolder() throws Exception {
        byte[] body = new byte[20_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // url, version and folder are all read under "": the file is <cache>/<url>/<url>
        File file = new File(UpdateFileStorage.getAppCacheDir(url), UpdateFileStorage.getFileName(url));

        call("downloadApkByProgressRate", "{\"\":\"" + url + "\"}", "cb9");
        for (int i = 0; i < 200 && !(file.isFile() && file.length() == body.length); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("downloaded to " + file, file.isFile());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadApk_stopsAtTheHiddenNotificationServiceName() throws Exception {
        java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        // not forced (the flag reads the url under ""), so the progress notification is made first:
        // getSystemService("") is null and the notifier fails before the download starts
        assertEquals("", call("downloadApk", "{\"\":\"" + url + "\"}", ""));
        Thread.sleep(300);
        idle();
        assertEquals(0, requests.get());
    }

    @Test
    public void appAnswers_hostNetworkAndUser() {
        String host = call("getHost", "{}", "");
        assertFalse(host.isEmpty());
        assertEquals(RequestBuilder2.getBaseHost(DebugFlags.isDebugEnabled()), host);
        // the network names are hidden strings: the state is written as {"": ""}
        assertEquals("{\"\":\"\"}", call("getNetworkState", "{}", ""));
        // nobody signed in: the user is JSON null
        assertEquals("null", call("userInfo", "{}", ""));
    }

    @Test
    public void trackAndToast_reachSensorsAndTheScreen() {
        int tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        call("track", "{\"\":\"game_level_up\"}", "");
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        assertEquals(tracked + 1, events.size());
        assertEquals("game_level_up", events.get(events.size() - 1).name);

        call("toast", "{\"\":\"level 2\"}", "");
        assertEquals("level 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingAndNoNetworkDialogs_showOverTheGame() {
        call("showLoading", "{}", "");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingV2Dialog);
        assertTrue(loading.isShowing());
        call("hideLoading", "{}", "");
        assertFalse(loading.isShowing());

        call("showNoNetworkDialog", "{}", "cb3");
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertTrue(noNetwork instanceof NoNetworkDialog);
        assertTrue(noNetwork.isShowing());
    }

    @Test
    public void launch_opensTheRoutedPage_andLaunchStatusIsAskedOnTheBus() {
        call("launch", "{\"\":\"/web/CommonWebViewActivity\"}", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.syvetor.web.CommonWebViewActivity", started.getComponent().getClassName());

        BusListener bus = new BusListener();
        EventBus.getDefault().register(bus);
        try {
            call("getLaunchStatus", "{}", "cb4");
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals(1, bus.events.size());
    }

    @Test
    public void vibrateAndDeviceParams_stopAtTheHiddenServiceNames() {
        // getSystemService("") is null: the call fails inside and the engine gets ""
        assertEquals("", call("vibrate", "{\"\":300}", ""));
        // the device parameters ask for the window service under "" (DeviceInfoUtils.getScreenResolution)
        assertEquals("", call("getPheadString", "{}", ""));
        assertFalse(shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void rewardAd_loadsAndShowsOverTheGame_andIsCountedForSensors() throws Exception {
        position("game-reward");
        int given = CocosEngineService.received().size();
        call("loadAdSdk", "{\"\":\"game-reward\"}", "cb5");
        // the status goes to the game as a script; its key is hidden, so the status stands under ""
        assertEquals(Arrays.asList("script:{\"\":1}"), givenSince(given));

        call("showAd", "{\"\":\"game-reward\"}", "");
        assertEquals(Arrays.asList("script:{\"\":1}", "script:{\"\":4}"), givenSince(given));
        // SensorsMustangAD (Kotlin) reports the shown reward video 45 s later
        int tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        shadowOf(Looper.getMainLooper()).idleFor(45, TimeUnit.SECONDS);
        assertEquals(tracked + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }

    @Test
    public void bannerAd_loadsIntoThePagesContainer_showAndHideMoveIt() {
        // every argument key is "": the position name is read as the visible flag too, so "true" shows
        position("true");
        int given = CocosEngineService.received().size();
        call("loadAdView", "{\"\":\"true\"}", "");
        assertEquals("script:{\"\":1}", givenSince(given).get(0));
        assertEquals(1, page.adContainer.getChildCount());
        View banner = page.adContainer.getChildAt(0);

        banner.setVisibility(View.GONE);
        call("showAdView", "{\"\":\"true\"}", "");
        assertEquals(View.VISIBLE, banner.getVisibility());

        // hideAdView puts the banner back as showAdView last set it and loads it again
        int before = CocosEngineService.received().size();
        call("hideAdView", "{\"\":\"true\"}", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(givenSince(before).contains("script:{\"\":1}"));
    }
}
