/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * What every stand-in ad has: a load answered on the main thread, computed from the request (an empty
 * position id gets "no fill" 5004; otherwise a plain ad whose eCPM, in cents, follows from the position id or
 * the bid token).
 */
public abstract class GdtStandInAd {
    public static final int NO_FILL = 5004;
    protected final String posId;
    protected final String token;
    private int ecpm = -1;
    private boolean destroyed;

    protected GdtStandInAd(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** Answers the load: fill (with a price) or no fill. */
    public final void answer(Runnable onFill, java.util.function.Consumer<AdError> onNoFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                onNoFill.accept(new AdError(NO_FILL, "no fill"));
            } else {
                ecpm = priceOf(TextUtils.isEmpty(token) ? posId : token);
                onFill.run();
            }
        });
    }

    static int priceOf(String key) {
        return 100 + Math.abs(key.hashCode() % 900);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm < 0 ? null : String.valueOf(ecpm / 100);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId + ":" + ecpm);
        return extra;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
