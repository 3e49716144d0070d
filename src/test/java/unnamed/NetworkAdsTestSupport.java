package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.LoaderManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;

/**
 * What the ad tests share: a position of units, the listener that records the app's events, idling, a tap, a load with
 * the core's server at a server replacement.
 */
public final class NetworkAdsTestSupport {
    private NetworkAdsTestSupport() {
    }

    /** A unit of the network registered under the (hidden, so "") source type; property 5 = bidding. */
    public static PositionConfigBean.PositionConfigItem unit(String adId, int adType, double ecpm, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem("", adId, adType, adType, ecpm);
        item.setProperty(property);
        return item;
    }

    public static void position(String positionId, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(positionId);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        LoaderManager.getInstance().putPositionConfig(positionId, bean);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the centre of the view: DOWN and UP dispatched to its window's root, which hit-tests them. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Loads the worker with the core's host at a server replacement that answers every call with route; its calls. */
    static List<AppServer.Call> loadWithServer(AdWorker worker, Recorder recorder, AppServer.Route route) throws Exception {
        AppServer server = AppServer.start(0);
        List<AppServer.Call> calls = new CopyOnWriteArrayList<>();
        server.route("/", call -> {
            calls.add(call);
            return route.handle(call);
        });
        // the ad events' statistics batches are not bid calls
        server.route("/api/statistics/", call -> AppServer.Result.ok("{}"));
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
        try {
            worker.load();
            for (int i = 0; i < 200 && recorder.events.isEmpty(); i++) {
                Thread.sleep(25);
                idle();
            }
        } finally {
            System.clearProperty(AdCoreConfig.HOST_PROPERTY);
            server.stop();
        }
        return calls;
    }

    public static final class Recorder implements IAdListener2 {
        public final List<String> events = new ArrayList<>();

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
