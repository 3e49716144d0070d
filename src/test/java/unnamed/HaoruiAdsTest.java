package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.NetworkAdsTestSupport.idle;
import static unnamed.NetworkAdsTestSupport.position;
import static unnamed.NetworkAdsTestSupport.unit;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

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

/**
 * Haorui (Bingomobi) feed ads through the app's AdWorker and their factory (BingomobiLoaderFactory): the SDK prices
 * the ad, it is shown in the caller's container; the SDK needs an Activity.
 * The Haorui SDK is the stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class HaoruiAdsTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it on consent (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.AdCoreEntry.preInit(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.AdCoreStartConfig.builder().build());
        LoaderManager.getInstance().registerSource(new AdSource(""), BingomobiLoaderFactory::createAdLoader);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private AdWorker load(Context context, String positionId, NetworkAdsTestSupport.Recorder recorder, String unitId) {
        position(positionId, unit(unitId, 1, 1.0, 0));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(context, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        idle();
        return worker;
    }

    @Test
    public void theFeedAdTakesTheSdkPriceAndShows() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        AdWorker worker = load(activity, "hr-pos-feed", recorder, "hr-feed-800");
        assertEquals(8.0, worker.getAdInfo().getEcpm(), 0.0);
        worker.show(activity);
        idle();
        assertEquals("[loaded, shown]", recorder.events.toString());
    }

    @Test
    public void withoutAnActivityTheUnitFails() {
        NetworkAdsTestSupport.Recorder recorder = new NetworkAdsTestSupport.Recorder();
        load(activity.getApplication(), "hr-pos-app", recorder, "hr-feed-1");
        assertEquals("[failed:haorui needs an activity context]", recorder.events.toString());
    }
}
