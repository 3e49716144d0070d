package com.syvetor.business.view;

import android.view.View;

/**
 * Null-safe visibility switches for views that may not be there.
 */
public class ViewUtils {

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
