package com.syvetor.base.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Font weights for the text views in base.view.textview, from the system families: "sans-serif-medium"
 * for medium, "sans-serif" for regular, and the paint's fake-bold flag for fake bold.
 */
public class FontUtils {

    public static void setMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textView.getPaint().setFakeBoldText(false);
    }

    public static void setRegular(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textView.getPaint().setFakeBoldText(false);
    }

    public static void setFakeBold(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }
}
