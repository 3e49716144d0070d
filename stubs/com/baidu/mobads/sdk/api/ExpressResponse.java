package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Baidu MobAds SDK's template (express) ad: render() makes its view (the ad's title) and
 * reports it; adding the view to a window counts as the exposure.
 */
public class ExpressResponse extends BiddingAd {
    private final Context context;
    private ExpressInteractionListener listener;
    private View adView;
    private Activity interactionActivity;

    ExpressResponse(Context context, String positionId) {
        super(positionId);
        this.context = context;
        this.ecpmLevel = StandInServer.ecpmLevel(positionId);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Baidu ad " + positionId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
        if (listener != null) {
            // Reports 0 for width and height, where the SDK gives the rendered size.
            listener.onAdRenderSuccess(view, 0f, 0f);
        }
    }

    public boolean isAdAvailable() {
        return adView != null;
    }

    public View getExpressAdView() {
        return adView;
    }

    /**
     * Fixed here; the SDK returns the style of the ad served.
     */
    public int getStyleType() {
        return 28;
    }

    public void bindInteractionActivity(Activity activity) {
        this.interactionActivity = activity;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
