/* Stand-in for the Tencent GDT (Youlianghui) ad SDK (com.qq.e, closed AAR, not served): called members only. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.GdtStandInAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;

import java.util.List;

/** A self-rendered ad: its texts and images, drawn by the app, and bound to the app's views. */
public class NativeUnifiedADData extends GdtStandInAd implements AdData {
    /** Pattern of a plain image-and-text ad (2 would be a video ad). */
    public static final int PATTERN_IMAGE = 1;
    private final int index;
    private NativeADEventListener eventListener;
    private NativeAdContainer boundContainer;
    private boolean resumed;

    NativeUnifiedADData(String posId, String token, int index) {
        super(posId, token);
        this.index = index;
    }

    public String getTitle() {
        return "GDT ad " + posId + "#" + index;
    }

    public String getDesc() {
        return "GDT ad description " + posId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    /** Images of a three-image ad; a plain ad has none (getImgUrl is its one image). */
    public List<String> getImgList() {
        return java.util.Collections.emptyList();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    /** Compliance info of a download ad; this plain ad downloads nothing. */
    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        this.boundContainer = container;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }

    /** Exposure is told once the listener is set on a bound ad. */
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
        if (boundContainer != null && listener != null) {
            listener.onADExposed();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        listener.onVideoInit();
    }

    public void resume() {
        resumed = true;
    }

    public interface AppMiitInfo {
        String getAppName();

        String getAuthorName();

        String getPermissionsUrl();

        String getPrivacyAgreement();

        String getVersionName();
    }
}
