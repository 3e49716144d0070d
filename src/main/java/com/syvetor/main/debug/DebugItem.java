/*
 * Creates a padded row with black text. A tap walks the view's context chain to its Activity and
 * opens DebugLauncher there. If no Activity is found, the tap does nothing.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The app's line in a debug page of the core SDK (MainServiceImpl.createDebugItemView): a tap opens
 * the app's debug entry.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        // Converts 12 dp to pixels: a density of 2.0 gives 24 px, and the int cast truncates, so a
        // density of 1.5 gives 18.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.BLACK);
        setText("App debug");
        setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                DebugLauncher.open(activity);
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts, such as a theme wrapper, until an Activity appears; reaching a
        // base context that is not a ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
