/*
 * Plain RecyclerView holder that wraps the given item view and adds no binding of its own.
 */
package com.syvetor.business.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonEmptyHolder extends RecyclerView.ViewHolder {

    public CommonEmptyHolder(View itemView) {
        super(itemView);
    }
}
