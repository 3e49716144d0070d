package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the network ad tests share: a position of units, the listener that records the app's events, idling. */
final class NetworkAdsTestSupport {
    private NetworkAdsTestSupport() {
    }

    /** A unit of the network registered under the (hidden, so "") source type; property 5 = bidding. */
    static PositionConfigBean.PositionConfigItem unit(String adId, int adType, double ecpm, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem("", adId, adType, adType, ecpm);
        item.setProperty(property);
        return item;
    }

    static void position(String positionId, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        LoaderManager.getInstance().putPositionConfig(positionId, bean);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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
}
