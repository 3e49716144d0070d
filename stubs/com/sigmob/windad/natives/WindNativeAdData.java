package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

import java.util.List;

/**
 * Stand-in for the Sigmob WindAd SDK's native (self-rendered) ad: material made from the placement id; a
 * bound container counts as exposed at once, its click views report clicks, a bound media view plays the
 * video through at once.
 */
public class WindNativeAdData {
    /** Pattern types: 1 video, 2 one image. */
    public static final int PATTERN_VIDEO = 1;
    public static final int PATTERN_IMAGE = 2;

    private final String placementId;
    private final int patternType;
    private boolean destroyed;

    WindNativeAdData(String placementId, int patternType) {
        this.placementId = placementId;
        this.patternType = patternType;
    }

    public int getAdPatternType() {
        return patternType;
    }

    /**
     * The text and icon URL are made from the placement id; the SDK serves them from its server.
     */
    public String getTitle() {
        return "Sigmob ad " + placementId;
    }

    public String getDesc() {
        return "Sigmob ad for " + placementId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getIconUrl() {
        return "https://sigmob.invalid/" + placementId + "/icon.png";
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       List<View> directDownloadViews, NativeADEventListener listener) {
        if (destroyed) {
            listener.onAdError(new WindAdError(600200, "destroyed"));
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        // Exposure is reported at once, not on visibility as in the SDK; creative and download
        // views go unused.
        listener.onAdExposed();
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        if (imageViews != null && defaultImageRes != 0) {
            for (ImageView view : imageViews) {
                view.setImageResource(defaultImageRes);
            }
        }
    }

    /**
     * Plays through at once, unlike the SDK's video.
     */
    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        TextView video = new TextView(mediaContainer.getContext());
        video.setText(getTitle());
        mediaContainer.addView(video);
        listener.onVideoLoad();
        listener.onVideoStart();
        listener.onVideoCompleted();
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }
}
