/*
 * Concrete EmptyView built from view_simple_empty_view, whose error pane also holds a refresh
 * button and a loading tip that swap places. A retry goes showError, then the button's click
 * listener, then showLoading, which keeps the error pane up and shows the tip in place of the
 * button.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

public class SimpleEmptyView extends EmptyView{
    private View loadingTipView;
    private View refreshButton;
    public SimpleEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looked up after the base constructor has inflated the layout, since the base class does
        // not track these two views.
        loadingTipView = findViewById(R.id.loading_view);
        refreshButton = findViewById(R.id.btn_refresh);
        loadingView.setBackgroundResource(R.color.color_00000000);
        emptyView.setBackgroundResource(R.color.color_00000000);
        errorView.setBackgroundResource(R.color.color_00000000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_simple_empty_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_ing;
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.no_data;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    @Override
    public void showError(){
        // INVISIBLE rather than GONE keeps the tip's space reserved in the layout.
        loadingTipView.setVisibility(INVISIBLE);
        refreshButton.setVisibility(VISIBLE);
        super.showError();
    }

    @Override
    public void showLoading(){
        // While the error view is shown, only swap its refresh button for the loading tip
        if(errorView.getVisibility() == VISIBLE){
            loadingTipView.setVisibility(VISIBLE);
            refreshButton.setVisibility(INVISIBLE);
        }else {
            super.showLoading();
        }
    }

    /**
     * The listener goes straight to the refresh button; reacting to the click, e.g. by calling
     * showLoading, is up to the caller.
     */
    public void setOnRefreshClickListener(OnClickListener onClickListener){
        refreshButton.setOnClickListener(onClickListener);
    }
}
