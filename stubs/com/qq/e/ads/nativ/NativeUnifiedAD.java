/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.GdtStandInAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds exactly count ads and lets the first ad's answer decide the whole load, while the other
 * ads' failures are dropped.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final String token;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    /** Loads count ads; they come in one list. */
    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(posId, token, i));
        }
        GdtStandInAd first = ads.get(0);
        first.answer(() -> {
            for (NativeUnifiedADData ad : ads) {
                if (ad != first) {
                    ad.answer(() -> { }, e -> { });
                }
            }
            listener.onADLoaded(ads);
        }, listener::onNoAD);
    }
}
