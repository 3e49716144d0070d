/*
 * showAd displays no video, unlike the SDK: it reports exposure, reward and close at once, and a
 * second call gives render failure 30002.
 */
package cn.haorui.sdk.core.ad.reward;

import cn.haorui.sdk.core.loader.AdSourceData;
import cn.haorui.sdk.core.loader.InteractionListener;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Haorui SDK's loaded reward video: showAd() plays it through at once (exposed, rewarded, closed). */
public class RewardVideoAd {
    private final String positionId;
    private final RewardVideoAdListener listener;
    private final AdSourceData data;
    private InteractionListener interactionListener;
    private boolean shown;

    RewardVideoAd(String positionId, RewardVideoAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
        this.data = new AdSourceData("hr-" + positionId, "haorui");
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public AdSourceData getData() {
        return data;
    }

    public void showAd() {
        if (shown) {
            listener.onAdRenderFail(positionId, 30002);
            return;
        }
        shown = true;
        listener.onAdExposure();
        Map<String, Object> reward = new HashMap<>();
        reward.put("positionId", positionId);
        listener.onReward(reward);
        listener.onAdClosed();
    }
}
