package com.syvetor.business.cocos.bridge;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.cocos.bridge_interface.CocosBridge;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.application.MainAppInitializer;
import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.AppServer;
import unnamed.AdLoaderFactory;
import unnamed.DeviceInfoUtils;
import unnamed.GamePage;
import unnamed.HomeEventSubscriber;
import unnamed.NetworkAdsTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NetworkAdsTestSupport.idle;

/**
 * The game page's JS bridge as the Cocos engine drives it: MainActivity shows the game page (GamePage), whose
 * view binds CocosInterfaceImpl to the engine's surface; the engine calls CocosBridgeHandle.call(method,
 * argsJson, callbackId) and reads the answer; asynchronous answers go back through the surface to the engine
 * service (the stand-in keeps what the game was given). Every argument key and the callback script are hidden
 * strings ("" here), so a page's arguments are written under "" and an asynchronous answer stops at
 * URLEncoder.encode(msg, "") (no such charset).
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeCallTest {

    /** Whatever the game page posts on the app's event bus. */
    public static class BusListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLaunchStatus(HomeEventSubscriber event) {
            events.add(event);
        }
    }

    private Application app;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private GamePage page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(app, com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build()); // the core's pre-init, as the app runs it
        com.syvetor.business.utils.SensorsAnalyticsHelper.initSensors(app); // the start's Sensors set-up, behind its stop
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        page = (GamePage) activity.getSupportFragmentManager().findFragmentById(com.syvetor.main.R.id.main_container);
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /**
     * The game's position: one unit of the CSJ loaders (AdLoaderFactory, which the core registers last under the
     * hidden source type "") of the given ad type.
     */
    private static void position(String positionId, int adType) {
        LoaderManager.getInstance().registerSource(new AdSource(""), AdLoaderFactory::createAdLoader);
        NetworkAdsTestSupport.position(positionId, NetworkAdsTestSupport.unit(positionId + "-unit", adType, 2.0, 0));
    }

    private static List<String> givenSince(int from) {
        List<String> all = CocosEngineService.received();
        return all.subList(from, all.size());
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

        // the closed-ad answer is the test-mode ad switch (isAdEnabled); its keys and setAdClosed's are all "", so setAdClosed turns it on and off
        AppConfigManager.getInstance().setAdClosed(true);
        assertEquals("true", call("isCloseAd", "{}", ""));
        AppConfigManager.getInstance().setAdClosed(false);
        assertEquals("false", call("isCloseAd", "{}", ""));

        assertEquals("true", call("isAppInstall", "{\"\":\"" + app.getPackageName() + "\"}", ""));
        assertEquals("false", call("isAppInstall", "{\"\":\"no.such.app\"}", ""));
        // the notch height answers the screen's height in dp: Robolectric's screen is 470 px high at density 1
        assertEquals("470.0", call("notchHeight", "{}", ""));
        assertEquals("", call("noSuchMethod", "{}", ""));
    }

    @Test
    public void pageSwitches_pauseAndResumeGoToTheGame_andCloseFinishesThePage() {
        // pause and resume go to the game unless the game turns them off
        int given = CocosEngineService.received().size();
        main.pause();
        main.resume();
        List<String> received = CocosEngineService.received();
        assertEquals(given + 2, received.size());
        assertTrue(received.get(given).startsWith("event:") && received.get(given + 1).startsWith("event:"));
        call("enableOnResumeOnPause", "{\"\":false}", "");
        given = CocosEngineService.received().size();
        main.pause();
        assertEquals(given, CocosEngineService.received().size());

        call("close", "{}", "");
        assertTrue(activity.isFinishing());
        // once the page's view is gone the engine's calls reach no bridge
        main.stop().destroy();
        assertEquals("", call("getHost", "{}", ""));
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
    public void appAnswers_hostNetworkAndUser() {
        // the app's server (start_config.xml)
        assertEquals("http://127.0.0.1:18080/", call("getHost", "{}", ""));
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
    public void launch_opensTheRoutedWebPageWithItsQuery_andLaunchStatusIsAskedOnTheBus() throws Exception {
        AppServer server = AppServer.start(0);
        String url = server.baseUrl() + "gifts.html";
        try {
            // withHead=false: the page's common-params head stops at a hidden service name (README)
            call("launch", "{\"\":\"/web/CommonWebViewActivity?url=" + Uri.encode(url) + "&title=Gifts&withHead=false\"}", "");
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
            assertEquals("Gifts", ((TextView) web.findViewById(com.syvetor.business.R.id.web_title)).getText().toString());
            QuanWebView quan = web.findViewById(com.syvetor.business.R.id.web_quan_webview);
            assertEquals(url, shadowOf(quan.getWebView()).getLastLoadedUrl());
        } finally {
            server.stop();
        }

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
        // getSystemService("") is null: vibrate stops at the vibrator, the device parameters at the window service
        // of the screen size; the engine gets "" for both
        CocosInterfaceImpl bridge = new CocosInterfaceImpl(page);
        StackTraceElement vibrate = assertThrows(NullPointerException.class,
                () -> bridge.vibrate(new JSONObject().put("", 300))).getStackTrace()[0];
        assertEquals(CocosBridge.class.getName() + ".vibrate", vibrate.getClassName() + "." + vibrate.getMethodName());
        StackTraceElement phead = assertThrows(NullPointerException.class,
                () -> bridge.getPheadString(new JSONObject())).getStackTrace()[0];
        assertEquals(DeviceInfoUtils.class.getName() + ".getScreenResolution", phead.getClassName() + "." + phead.getMethodName());
    }

    @Test
    public void rewardAd_loadsAndShowsOverTheGame_andIsCountedForSensors() throws Exception {
        position("game-reward", 22);
        int given = CocosEngineService.received().size();
        call("loadAdSdk", "{\"\":\"game-reward\"}", "cb5");
        // the status goes to the game as a script; its key is hidden, so the status stands under ""
        assertEquals(Arrays.asList("script:{\"\":1}"), givenSince(given));

        call("showAd", "{\"\":\"game-reward\"}", "");
        assertEquals(Arrays.asList("script:{\"\":1}", "script:{\"\":4}"), givenSince(given));
        // the video plays to its end (15 s): finished, rewarded, closed; SensorsMustangAD (Kotlin) reports the
        // closed reward video at once and its show 45 s after it
        int tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("script:{\"\":1}", "script:{\"\":4}", "script:{\"\":7}", "script:{\"\":9}", "script:{\"\":6}"),
                givenSince(given));
        assertEquals(tracked + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(tracked + 2, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }

    @Test
    public void bannerAd_loadsIntoThePagesContainer_showAndHideMoveIt() {
        // every argument key is "": the position name is read as the visible flag too, so "true" shows
        position("true", 8);
        int given = CocosEngineService.received().size();
        call("loadAdView", "{\"\":\"true\"}", "");
        assertEquals(Arrays.asList("script:{\"\":1}", "script:{\"\":4}"), givenSince(given).subList(0, 2));
        // the banner's container is in the page's ad layer, the network's banner view in it
        assertEquals(1, page.getFeedAdContainer().getChildCount());
        ViewGroup banner = (ViewGroup) page.getFeedAdContainer().getChildAt(0);
        assertEquals(1, banner.getChildCount());

        banner.setVisibility(View.GONE);
        call("showAdView", "{\"\":\"true\"}", "");
        assertEquals(View.VISIBLE, banner.getVisibility());

        // hideAdView puts the banner back as showAdView last set it and loads it again
        int before = CocosEngineService.received().size();
        call("hideAdView", "{\"\":\"true\"}", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(givenSince(before).contains("script:{\"\":1}"));
    }

    @Test
    public void feedBanner_afterTheFullInit_showsTheAdInItsContainer_andItsClickAndClose() throws Exception {
        // the core's full init with the app's own config stops at its last step, the CDID (README "Core start")
        Method appConfig = MainAppInitializer.class.getDeclaredMethod("buildAdConfig");
        appConfig.setAccessible(true);
        assertThrows(NullPointerException.class, () -> AdCoreEntry.init(app, (AdCoreStartConfig) appConfig.invoke(null)));
        AppServer server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        try {
            int given = CocosEngineService.received().size();
            call("loadAdView", "{\"\":\"feed_ad\"}", "");
            for (int i = 0; i < 200 && givenSince(given).size() < 2; i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("script:{\"\":4}", givenSince(given).get(1));
            // the ad's style view in the banner's container, its title (CSJ's adapter gives the button text) filled
            ViewGroup ad = (ViewGroup) ((ViewGroup) page.getFeedAdContainer().getChildAt(0)).getChildAt(0);
            ArrayList<View> titles = new ArrayList<>();
            ad.findViewsWithText(titles, "Open", View.FIND_VIEWS_WITH_TEXT);
            assertFalse(titles.isEmpty());
            ViewGroup container = (ViewGroup) ad.getParent();
            NetworkAdsTestSupport.tap(titles.get(0));
            assertEquals("script:{\"\":3}", givenSince(given).get(givenSince(given).size() - 1));
            assertEquals(container, ad.getParent());
            NetworkAdsTestSupport.tap(ad.getChildAt(2)); // its close button
            assertEquals("script:{\"\":6}", givenSince(given).get(givenSince(given).size() - 1));
            assertEquals(0, container.getChildCount());
        } finally {
            System.clearProperty(AdCoreConfig.HOST_PROPERTY);
            server.stop();
        }
    }
}
