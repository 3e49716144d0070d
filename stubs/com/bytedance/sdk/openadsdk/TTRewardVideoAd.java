// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** A reward video: watched to its end, the reward arrives (valid, type 0) before it closes. */
public class TTRewardVideoAd extends StandInVideoAd {
    /** A loaded reward video may be shown within an hour. */
    static final long EXPIRES_MILLIS = 60 * 60 * 1000L;

    private final long expirationTimestamp = System.currentTimeMillis() + EXPIRES_MILLIS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    @Override
    void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    void onBarClick() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    @Override
    void onSkipped() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    void onComplete() {
        if (listener != null) {
            listener.onVideoComplete();
            Bundle extra = new Bundle();
            extra.putInt("reward_extra_key_reward_amount", 1);
            extra.putFloat("reward_extra_key_reward_propose", 1f);
            listener.onRewardArrived(true, 0, extra);
        }
    }

    @Override
    void onClose() {
        if (listener != null) listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }
}
