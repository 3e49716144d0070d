/*
 * Holder for a row that only shows a view; the factory wraps an empty FrameLayout that callers can
 * fill.
 */
package com.syvetor.business.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 只显示一个view的viewholder
 */
public class OnlyShowViewHolder extends RecyclerView.ViewHolder {

    public OnlyShowViewHolder(View itemView) {
        super(itemView);
    }

    public static OnlyShowViewHolder newOnlyShowViewHolder(Context context) {
        // Each call creates a new empty container, so holders never share a view.
        FrameLayout frameLayout = new FrameLayout(context);
        return new OnlyShowViewHolder(frameLayout);
    }
}
