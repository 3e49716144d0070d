// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A full-screen video: shown over the activity's content, a tap is a click on its bar, it plays
 * {@link StandInAds#VIDEO_MILLIS} to its end and closes (close button: skip first).
 */
abstract class StandInVideoAd extends StandInAd {
    private View player;
    private boolean finished;
    private boolean closed;

    StandInVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    protected void play(Activity activity) {
        closed = false;
        finished = false;
        player = StandInAds.adView(activity, title());
        player.setOnClickListener(v -> onBarClick());
        player.findViewWithTag(StandInAds.CLOSE_TAG).setOnClickListener(v -> {
            if (!finished) {
                onSkipped();
            }
            close();
        });
        StandInAds.content(activity).addView(player);
        onShow();
        StandInAds.postDelayed(() -> {
            if (closed || destroyed) {
                return;
            }
            finished = true;
            onComplete();
            close();
        }, StandInAds.VIDEO_MILLIS);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        StandInAds.detach(player);
        onClose();
    }

    abstract void onShow();
    abstract void onBarClick();
    abstract void onSkipped();
    abstract void onComplete();
    abstract void onClose();
}
