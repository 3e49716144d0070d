/*
 * Extends SimpleEmptyView so that the panes and the container are painted with color_f6f6f6 while
 * the empty or error pane is shown, and the container switches to color_00000000 while loading.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

public class SimpleEmptyAutoColorView extends SimpleEmptyView{
    public SimpleEmptyAutoColorView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the SimpleEmptyView constructor, so these calls replace the color_00000000
        // backgrounds it set on the three panes.
        loadingView.setBackgroundResource(R.color.color_f6f6f6);
        emptyView.setBackgroundResource(R.color.color_f6f6f6);
        errorView.setBackgroundResource(R.color.color_f6f6f6);
    }

    @Override
    public void showError() {
        super.showError();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // This color is also set when SimpleEmptyView keeps the error pane on screen during
        // loading.
        setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }
}
