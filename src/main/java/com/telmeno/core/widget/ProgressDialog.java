/*
 * Builds a dialog whose only content is a ProgressBar centred in a FrameLayout padded by 24 dp on
 * every side, set as the AlertDialog's view.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The core's waiting dialog: an AlertDialog that shows a spinning progress bar.
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        FrameLayout frame = new FrameLayout(context);
        // Converts 24 dp to pixels. At density 3.0 this is 72 px, and the int cast truncates, so
        // at 1.75 it gives 42.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setView(frame);
    }
}
