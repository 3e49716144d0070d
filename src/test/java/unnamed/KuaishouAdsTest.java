package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Kuaishou network as the app reaches it: AdWorker -> AdLoaderFactory2 -> the Kuaishou adapter of the unit's
 * ad type -> the SDK (stand-in) -> the adapter's events. Its source type is the hidden string "".
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {
    static final class Recorder implements IAdListener2 {
        final List<String> events = new ArrayList<>();

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        @Override public void onAdShowed() { events.add("shown"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRewardFinish() { events.add("reward"); }
        @Override public void onVideoFinish() { events.add("videoFinished"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onStimulateSuccess() { events.add("stimulated"); }
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { events.add("showFailed:" + errorInfo.getCode()); }
        @Override public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) { events.add("extraReward"); }
        @Override public void onStimulateFail(ErrorInfo errorInfo) { events.add("stimulateFail"); }
    }

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // the core's pre-init, as the app runs it at every start (its services: the ad statistics read the user service)
        com.telmeno.core.adcore.core.x.r0(org.robolectric.RuntimeEnvironment.getApplication(), com.telmeno.core.adcore.core.w.O().q());
        LoaderManager.getInstance().registerSource(new AdSource(""), AdLoaderFactory2::createAdLoader);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static void position(String positionId, String unitId, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem("", unitId, adType, adType, 2.0);
        item.setProperty(property);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(item)));
        LoaderManager.getInstance().putPositionConfig(positionId, bean);
    }

    private Recorder loadAndShow(String positionId) {
        Recorder recorder = new Recorder();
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
            position(positionId, "7000" + type, type, 0);
            Recorder recorder = loadAndShow(positionId);
            assertEquals("type " + type + ": " + recorder.events, "loaded", recorder.events.get(0));
            assertTrue("type " + type + ": " + recorder.events, recorder.events.contains("shown"));
        }
    }

    @Test
    public void rewardVideoPlaysToItsRewardAndClose() {
        position("ks-reward", "7100", 4, 0);
        Recorder recorder = loadAndShow("ks-reward");
        assertTrue(recorder.events.toString(), recorder.events.containsAll(Arrays.asList("loaded", "shown", "videoFinished", "reward", "closed")));
    }

    @Test
    public void noFillEndsInOnAdFailed() {
        // unit id 0: the SDK has no ad for it
        position("ks-nofill", "0", 4, 0);
        Recorder recorder = loadAndShow("ks-nofill");
        assertTrue(recorder.events.toString(), recorder.events.get(0).startsWith("failed:"));
        assertTrue(recorder.events.get(0), recorder.events.get(0).contains("40003"));
    }

    @Test
    public void aBiddingUnitWithoutBidTokenFailsBeforeTheBidRequest() {
        // property 5 = bidding: the SDK gives no bid token for unit 0, so the load fails with 504 and no bid is sent
        position("ks-bid-notoken", "0", 4, 5);
        Recorder recorder = loadAndShow("ks-bid-notoken");
        assertTrue(recorder.events.toString(), recorder.events.get(0).startsWith("failed:504"));
    }
}
