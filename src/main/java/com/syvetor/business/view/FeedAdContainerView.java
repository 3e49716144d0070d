package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer over a web page or game that holds the banner/feed ads the page asks for. Each ad has its own
 * container, placed at the page's coordinates (window pixels).
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad's container, {@code width} wide (match parent when <= 0), unless already here. */
    public void addBannerContainer(int width, ViewGroup bannerContainer) {
        if (bannerContainer == null) {
            return;
        }
        if (bannerContainer.getParent() == this) {
            return;
        }
        if (bannerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
        }
        LayoutParams params = new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width,
                LayoutParams.WRAP_CONTENT);
        addView(bannerContainer, params);
    }

    public void setBannerVisible(ViewGroup bannerContainer, boolean visible) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Moves an ad's container to window position (x, y); {@code visible} shows or hides it, {@code show}
     * brings it in front of the others.
     */
    public void updateBannerPosition(ViewGroup bannerContainer, int x, int y, boolean visible, boolean show) {
        if (bannerContainer == null || bannerContainer.getParent() != this) {
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        bannerContainer.setTranslationX(x - location[0]);
        bannerContainer.setTranslationY(y - location[1]);
        setBannerVisible(bannerContainer, visible);
        if (show) {
            bannerContainer.bringToFront();
        }
    }
}
