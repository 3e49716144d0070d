package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.gdtcore.GDTSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * GDT ads as the app reaches them: AdWorker -> the GDT factory (AdLoaderFactory4) -> the GDT loader of the
 * unit's ad type -> the SDK (stand-in in stubs/). The factory's source check is a hidden string, so the
 * program itself builds no GDT loader; past it each ad type's loader loads and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it at every start (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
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
}
