/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.GdtStandInAd;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/** A template ad the SDK draws itself; render() draws it, and it is exposed once it is in a window. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD owner;
    final GdtStandInAd ad;
    private final AdData data;

    NativeExpressADView(Context context, NativeExpressAD owner, String posId, String token) {
        super(context);
        this.owner = owner;
        this.ad = new GdtStandInAd(posId, token) { };
        this.data = new AdData() {
            @Override
            public int getECPM() {
                return ad.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return ad.getECPMLevel();
            }
        };
    }

    public AdData getBoundData() {
        return data;
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void render() {
        if (ad.isDestroyed()) {
            owner.listener.onRenderFail(this);
        } else {
            owner.listener.onRenderSuccess(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ad.isDestroyed()) {
            owner.listener.onADExposure(this);
        }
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
