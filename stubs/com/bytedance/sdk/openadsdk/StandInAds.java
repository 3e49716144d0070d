// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk (not served by the registry here):
// only the members this app calls; loads answer with a plain ad built from the AdSlot, or a "no fill" error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Shared plumbing of the stand-in: main-thread answers and the plain views an ad shows. */
final class StandInAds {
    /** Error code and message of an empty answer. */
    static final int NO_FILL_CODE = 20001;
    static final String NO_FILL_MSG = "no fill";
    /** Length of a stand-in video / splash countdown. */
    static final long VIDEO_MILLIS = 15000L;
    static final long SPLASH_MILLIS = 5000L;
    /** Tag of the close button inside an ad view. */
    static final String CLOSE_TAG = "close";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delay) {
        MAIN.postDelayed(r, delay);
    }

    static Map<String, Object> mediaExtra(AdSlot slot) {
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", slot.getCodeId() + "-" + Integer.toHexString(System.identityHashCode(slot)));
        map.put("code_id", slot.getCodeId());
        return map;
    }

    /** A plain ad view: the ad's title and a close button tagged {@link #CLOSE_TAG}. */
    static FrameLayout adView(Context context, String title) {
        FrameLayout frame = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        frame.addView(text);
        View close = new View(context);
        close.setTag(CLOSE_TAG);
        frame.addView(close, new FrameLayout.LayoutParams(48, 48));
        return frame;
    }

    /** Runs r once the view is in a window (that is when an ad counts as shown). */
    static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            r.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
