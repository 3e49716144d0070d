package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/** A rendered container with a text line and a layout style. */
public interface StyleView extends NativeAdContainer {
    TextView getTextView();

    void setLayoutStyle(int style);
}
