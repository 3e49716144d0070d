package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu MobAds SDK's native ad object. Its material is made from the position id; a
 * registered container counts as exposed at once and its click views report clicks.
 */
public class XAdNativeResponse extends BiddingAd implements NativeResponse {
    /** Style type of a video feed ad (the SDK's 37). */
    public static final int STYLE_VIDEO = 37;

    private final int styleType;

    XAdNativeResponse(String positionId, int styleType) {
        super(positionId);
        this.styleType = styleType;
        this.ecpmLevel = StandInServer.ecpmLevel(positionId);
    }

    /**
     * Does nothing here; the SDK downloads the video material ahead of play.
     */
    public void preloadVideoMaterial() {
    }

    @Override
    public int getStyleType() {
        return styleType;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + positionId;
    }

    @Override
    public String getDesc() {
        return "Baidu ad for " + positionId;
    }

    @Override
    public String getIconUrl() {
        return "https://mobads.baidu.invalid/" + positionId + "/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "https://mobads.baidu.invalid/" + positionId + "/image.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>(Collections.singletonList(getImageUrl()));
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "https://mobads.baidu.invalid/logo.png";
    }

    @Override
    public String getVideoUrl() {
        return styleType == STYLE_VIDEO ? "https://mobads.baidu.invalid/" + positionId + "/video.mp4" : "";
    }

    @Override
    public int getDuration() {
        return styleType == STYLE_VIDEO ? 15 : 0;
    }

    /**
     * Fixed at 1 for every ad; the SDK returns the served ad's own action type.
     */
    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }
        if (container != null) {
            container.setOnClickListener(v -> listener.onAdClick());
        }
        listener.onADExposed();
    }

    /**
     * Empty here, so no impression is recorded, unlike the SDK, which reports one.
     */
    @Override
    public void recordImpression(View view) {
    }
}
