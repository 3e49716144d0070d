package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/** The draw-video style: its button can take the caller's colours. */
public class DrawVideoStyleView extends BaseStyleView {
    public DrawVideoStyleView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    /** Button background: one colour, or a gradient of several. */
    public void setButtonColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            button.setBackgroundColor(colors[0]);
        } else {
            button.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setButtonTextColor(int color) {
        button.setTextColor(color);
    }
}
