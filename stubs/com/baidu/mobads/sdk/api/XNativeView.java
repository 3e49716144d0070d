package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Baidu MobAds SDK's video view of a native ad: shows the ad's title in place of the video. */
public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightInDp) {
        this.progressHeightInDp = heightInDp;
    }

    public void setNativeItem(NativeResponse item) {
        this.nativeItem = item;
    }

    /**
     * No video plays here and the progress settings go unused; the SDK plays the video with a
     * progress bar.
     */
    public void render() {
        removeAllViews();
        if (nativeItem != null) {
            TextView text = new TextView(getContext());
            text.setText(nativeItem.getTitle());
            addView(text);
        }
    }
}
