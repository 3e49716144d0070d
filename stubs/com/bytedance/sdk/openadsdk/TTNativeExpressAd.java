// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** An express (SDK-drawn) ad: render() answers with its view; shown when the view is in a window. */
public class TTNativeExpressAd extends StandInAd {
    private final View expressView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shownReported;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
        expressView = StandInAds.adView(context, title());
        expressView.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, getInteractionType());
            }
        });
        expressView.findViewWithTag(StandInAds.CLOSE_TAG).setOnClickListener(v -> close());
        StandInAds.whenAttached(expressView, () -> {
            if (!shownReported && interactionListener != null) {
                shownReported = true;
                interactionListener.onAdShow(expressView, getInteractionType());
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        StandInAds.post(() -> {
            if (destroyed || interactionListener == null) {
                return;
            }
            float width = slot.getExpressViewAcceptedWidth();
            float height = slot.getExpressViewAcceptedHeight();
            interactionListener.onRenderSuccess(expressView, width, height > 0 ? height : width / 2);
        });
    }

    /** An interstitial: the ad view over the activity's content. */
    public void showInteractionExpressAd(Activity activity) {
        StandInAds.detach(expressView);
        StandInAds.content(activity).addView(expressView);
    }

    private void close() {
        StandInAds.detach(expressView);
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, StandInAds.CLOSE_TAG, false);
        }
        if (interactionListener instanceof AdInteractionListener) {
            ((AdInteractionListener) interactionListener).onAdDismiss();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        StandInAds.detach(expressView);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
