/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.GdtStandInAd;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub showAD fires every playback callback directly within the one call and never calls
 * onADClick, and the context and volumeOn are ignored.
 */
public class RewardVideoAD extends GdtStandInAd {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        answer(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    /** Plays the video to its end: show, exposure, reward (to the verification user), completion, close. */
    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", options == null ? null : options.getUserId());
        listener.onReward(reward);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
