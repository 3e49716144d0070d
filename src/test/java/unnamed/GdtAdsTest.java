package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.AppServer;

/**
 * GDT ads as the app reaches them: AdWorker -> the GDT factory (AdLoaderFactory4) -> the GDT loader of the
 * unit's ad type -> the SDK (stand-in in stubs/). The factory's source check is a hidden string, so the
 * program itself builds no GDT loader; past it each ad type's loader loads and shows, and a bidding unit asks
 * the bid server (AppServer) first.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it at every start (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
        BiddingConfig.getInstance().setBiddingMode(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        BiddingConfig.getInstance().setBiddingMode(0);
    }

    private AdWorker load(String positionId, NetworkAdsTestSupport.Recorder recorder) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        idle();
        return worker;
    }

    @Test
    public void theFactoryBuildsNoLoaderForTheHiddenSourceType() {
        LoaderManager.getInstance().registerSource(new GDTSource("", "gdt-app"), AdLoaderFactory4::createAdLoader);
        position("gdt-pos-factory", unit("gdt-unit", 6, 2.0, 0));
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        load("gdt-pos-factory", recorder);
        assertEquals(Arrays.asList("failed:no loader for position gdt-pos-factory"), recorder.events);
    }

    /** What AdLoaderFactory4 builds for each ad type once its source check passes. */
    private static final Object[][] FACTORY_TYPES = {{3, GdtNativeExpressAd.class}, {6, RewardVideoAdWrapper.class},
            {7, TencentNativeAd.class}, {8, SplashAdWorker4.class}, {9, GdtInterstitialAd2.class}, {10, BannerAd.class},
            {11, GdtNativeAd.class}, {12, GdtInterstitialAd.class}, {13, TypeThirteenAdLoader.class},
            {22, BannerAdWorker.class}, {23, GdtRewardVideoAd.class}};

    @Test
    public void everyAdTypeOfTheFactoryLoadsAndShows() {
        for (Object[] row : FACTORY_TYPES) {
            int type = (Integer) row[0];
            java.lang.reflect.Constructor<?> ctor = ((Class<?>) row[1]).getConstructors()[0];
            LoaderManager.getInstance().registerSource(new GDTSource("", "gdt-app"), (c, src, item, l, p, id) -> {
                try {
                    return (AdLoader) ctor.newInstance(c, src, item, l, p, id);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            String positionId = "gdt-type-" + type;
            position(positionId, unit("gdt-unit-" + type, type, 2.0, 0));
            NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
            AdWorker worker = load(positionId, recorder);
            worker.show(activity);
            idle();
            if (type == 6) {
                // the reward video plays to its reward and close, in this order
                assertEquals(Arrays.asList("loaded", "shown", "stimulated", "videoFinished", "reward", "closed"), recorder.events);
            } else {
                assertEquals("type " + type + " " + recorder.events, "loaded", recorder.events.get(0));
                assertTrue("type " + type + " " + recorder.events, recorder.events.contains("shown"));
            }
        }
    }

    @Test
    public void aServerBidUnitAsksTheBidServerAndPassesToTheNextUnitWhenItsAnswerIsNoBid() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        java.util.List<GDTS2SBiddingBean.Req> bids = new java.util.concurrent.CopyOnWriteArrayList<>();
        // the bid path is a hidden string, so the bid goes to the server's root; the server echoes the request
        server.route("/", call -> {
            try {
                bids.add(GDTS2SBiddingBean.Req.parseFrom(call.body));
            } catch (Exception e) {
                return AppServer.Result.fail(400, e.toString());
            }
            return AppServer.defaultRoute.handle(call);
        });
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdCoreConfig.init(app, w.O().v("gdt-app").q());
            GDTAdSdk.init(app, "gdt-app"); // the buyer id needs a started SDK (the first commit starts it nowhere)
            BiddingConfig.getInstance().setBiddingMode(1); // 1 = server to server
            LoaderManager.getInstance().registerSource(new GDTSource("", "gdt-app"), RewardVideoAdWrapper::new);
            position("gdt-pos-bid", unit("gdt-bid", 6, 9.0, 5), unit("gdt-plain", 6, 1.0, 0));
            NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
            AdWorker worker = load("gdt-pos-bid", recorder);
            for (int i = 0; i < 100 && recorder.events.isEmpty(); i++) {
                Thread.sleep(100);
                idle();
            }
            assertEquals(1, bids.size());
            assertEquals("gdt-app", bids.get(0).getApp().getId());
            assertEquals("gdt-bid", bids.get(0).getImp(0).getTagid());
            assertTrue(!bids.get(0).getExt().getBuyerId().isEmpty());
            // the echoed request is no bid answer (510), so the plain unit fills
            assertEquals(Arrays.asList("loaded"), recorder.events);
            assertEquals("gdt-plain", worker.getAdInfo().getPlacementId());
        } finally {
            System.clearProperty(AdCoreConfig.HOST_PROPERTY);
            server.stop();
        }
    }
}
