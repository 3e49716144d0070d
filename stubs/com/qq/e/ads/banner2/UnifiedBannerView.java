/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.GdtStandInAd;

import java.util.Map;

/** A banner view; it is shown (exposure) once it is put in a window. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final GdtStandInAd ad;
    private int refresh = 30;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, Object> extra, String token) {
        super(activity);
        this.listener = listener;
        this.ad = new GdtStandInAd(posId, token) { };
    }

    /**
     * The value is only stored in this stub. No timer reloads the banner, whereas the SDK
     * refreshes it every given number of seconds.
     */
    public void setRefresh(int seconds) {
        this.refresh = seconds;
    }

    public void loadAD() {
        ad.answer(listener::onADReceive, listener::onNoAD);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.getECPM() >= 0 && !ad.isDestroyed()) {
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        ad.sendLossNotification(price, reason, winner);
    }

    public GdtStandInAd getStandInAd() {
        return ad;
    }

    public void destroy() {
        ad.destroy();
    }
}
