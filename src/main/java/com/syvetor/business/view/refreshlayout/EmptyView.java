/*
 * Serves as the base for a placeholder container that shows one of three child panes (loading,
 * empty or error) over content. Subclasses supply the layout and the three child ids. The
 * constructor inflates the layout and hides all three panes, and each show method makes its own
 * pane visible and hides the other two.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.view.ViewUtils;

public abstract class EmptyView extends FrameLayout {
    protected View loadingView;
    protected View emptyView;
    protected View errorView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * These getters run from this class's constructor, before subclass fields are initialized, so
     * they must return values that don't depend on subclass instance state.
     */
    @LayoutRes
    protected abstract int getLayoutId();
    @IdRes
    protected abstract int getLoadingViewId();
    @IdRes
    protected abstract int getEmptyViewId();
    @IdRes
    protected abstract int getErrorViewId();

    private void initViews(){
        View.inflate(getContext(), getLayoutId(), this);
        loadingView = findViewById(getLoadingViewId());
        emptyView = findViewById(getEmptyViewId());
        errorView = findViewById(getErrorViewId());
        ViewUtils.setVisibility(loadingView, GONE);
        ViewUtils.setVisibility(emptyView, GONE);
        ViewUtils.setVisibility(errorView, GONE);
    }

    public void showError(){
        ViewUtils.setVisibility(errorView, VISIBLE);
        ViewUtils.setVisibility(loadingView, GONE);
        ViewUtils.setVisibility(emptyView, GONE);
    }

    public void showLoading(){
        ViewUtils.setVisibility(loadingView, VISIBLE);
        ViewUtils.setVisibility(emptyView, GONE);
        ViewUtils.setVisibility(errorView, GONE);
    }

    public void showEmpty(){
        ViewUtils.setVisibility(emptyView, VISIBLE);
        ViewUtils.setVisibility(loadingView, GONE);
        ViewUtils.setVisibility(errorView, GONE);
    }
}
