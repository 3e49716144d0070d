package cn.haorui.sdk.core.ad.reward;

import android.content.Context;

import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.StandInServer;

/**
 * Stand-in for the Haorui SDK's reward video loader: loadAd() answers with a video, or a platform error and
 * onAdError when the position id is empty. eCPM() is the filled ad's price in cents.
 */
public class RewardVideoLoader {
    private final Context context;
    private final String positionId;
    private final RewardVideoAdListener listener;
    private String ecpm = "";
    private boolean destroyed;

    public RewardVideoLoader(Context context, String positionId, RewardVideoAdListener listener) {
        this.context = context;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInServer.post(() -> {
            if (destroyed) {
                return;
            }
            if (!StandInServer.fills(positionId)) {
                listener.onAdPlatformError(new AdPlatformError(StandInServer.NO_FILL_CODE, StandInServer.NO_FILL));
                listener.onAdError();
                return;
            }
            ecpm = StandInServer.ecpm(positionId);
            RewardVideoAd ad = new RewardVideoAd(positionId, listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
            listener.onVideoCached();
        });
    }

    public String eCPM() {
        return ecpm;
    }

    public void destroy() {
        destroyed = true;
    }
}
