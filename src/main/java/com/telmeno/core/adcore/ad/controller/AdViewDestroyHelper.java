/*
 * Ties an ad's release to its view leaving the screen, whichever comes first: the ad view being
 * removed from its container or the container detaching from the window.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs an ad's release once when its view leaves the screen: the ad view is taken out of its container or
 * the container is detached from the window.
 */
public final class AdViewDestroyHelper {
    private AdViewDestroyHelper() {
    }

    public static void bind(ViewGroup container, View adView, Runnable onDestroy) {
        // Any null argument binds nothing.
        if (container == null || adView == null || onDestroy == null) {
            return;
        }
        // Both listeners can fire for one ad, so this flag lets onDestroy run only once; an array
        // lets the lambda change it.
        final boolean[] done = {false};
        final Runnable once = () -> {
            if (!done[0]) {
                done[0] = true;
                onDestroy.run();
            }
        };
        final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                once.run();
            }
        };
        // This replaces any hierarchy listener the container already had.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child == adView) {
                    // The attach listener is dropped here so the container keeps no listener for
                    // the removed ad.
                    container.removeOnAttachStateChangeListener(attachListener);
                    once.run();
                }
            }
        });
        container.addOnAttachStateChangeListener(attachListener);
    }
}
