package cn.haorui.sdk.core.ad.recycler;

import android.content.Context;

import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.StandInServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Haorui SDK's feed ad loader: loadAd() answers with the requested number of ads, or a
 * platform error and onAdError when the position id is empty. eCPM() is the filled ad's price in cents.
 */
public class RecyclerMixAdLoader {
    private final Context context;
    private final String positionId;
    private final int count;
    private final RecyclerMixAdListener listener;
    private String ecpm = "";
    private boolean destroyed;

    public RecyclerMixAdLoader(Context context, String positionId, Integer count, RecyclerMixAdListener listener) {
        this.context = context;
        this.positionId = positionId;
        this.count = count == null ? 1 : count;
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
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new RecyclerAdData(positionId, listener));
            }
            listener.onAdLoaded(ads);
            listener.onAdReady(ads);
        });
    }

    public String eCPM() {
        return ecpm;
    }

    public void destroy() {
        destroyed = true;
    }
}
