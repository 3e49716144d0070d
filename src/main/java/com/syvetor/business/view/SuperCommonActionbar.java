/*
 * Inflates a layout holding a title text and a back view. Callers set the text, and they handle
 * back clicks through getBackView.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Title bar of a page: a back button and a title.
 */
public class SuperCommonActionbar extends FrameLayout {
    private final TextView titleView;
    private final View backView;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are attached to this view itself, so both ids must be in the inflated layout
        // for the fields to be non-null.
        LayoutInflater.from(context).inflate(R.layout.business_super_common_actionbar, this);
        titleView = findViewById(R.id.super_actionbar_title);
        backView = findViewById(R.id.super_actionbar_back);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The bar sets no click listener of its own, so the caller decides what back does.
     */
    public View getBackView() {
        return backView;
    }
}
