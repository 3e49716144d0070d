/*
 * Inflates the error layout into itself and lets the host set what its retry button does.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.business.R;

/**
 * Error page shown over a web page that failed to load, with a retry button.
 */
public class CommonErrorView extends FrameLayout {
    private final View refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views to this view, so findViewById can
        // find the button. The layout must contain common_error_refresh_bt, or refreshButton is
        // null.
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this);
        refreshButton = findViewById(R.id.common_error_refresh_bt);
    }

    public void setOnRefreshClickListener(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
