/*
 * Material is built from the position id, not served; bindAdToView ignores its activity, container
 * and views, only reporting exposure, or code 30001 after destroy.
 */
package cn.haorui.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.haorui.sdk.core.loader.AdSourceData;

import java.util.List;

/**
 * Stand-in for the Haorui SDK's feed ad: material made from the position id; binding it to a container
 * counts as the exposure.
 */
public class RecyclerAdData {
    /** Pattern types: 1 image, 2 video. */
    public static final int PATTERN_IMAGE = 1;
    public static final int PATTERN_VIDEO = 2;

    private final String positionId;
    private final RecyclerMixAdListener listener;
    private final AdSourceData data;
    private boolean destroyed;

    RecyclerAdData(String positionId, RecyclerMixAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
        this.data = new AdSourceData("hr-" + positionId, "haorui");
    }

    public AdSourceData getData() {
        return data;
    }

    public int getAdPatternType() {
        return positionId.endsWith("video") ? PATTERN_VIDEO : PATTERN_IMAGE;
    }

    public String getTitle() {
        return "Haorui ad " + positionId;
    }

    public String getContent() {
        return "Haorui ad for " + positionId;
    }

    public String getIconUrl() {
        return "https://haorui.invalid/" + positionId + "/icon.png";
    }

    public String getImageUrl() {
        return "https://haorui.invalid/" + positionId + "/image.png";
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews) {
        if (destroyed) {
            listener.onAdRenderFail(positionId, 30001);
            return;
        }
        listener.onAdExposure();
    }

    public void destroy() {
        destroyed = true;
    }
}
