package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.RefreshInternal;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x: base view of headers and footers (a RelativeLayout that is
 * its own header/footer view); every callback does nothing until a subclass overrides it. The layout
 * calls those of RefreshInternal; the others of RefreshHeader (onStartAnimator, the horizontal drag,
 * the colours) it never calls.
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    public void onInitialized(@NonNull RefreshLayout refreshLayout, int maxDragHeight, int headerHeight) {
    }

    public void onStartAnimator(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    public void onMoving(float percent, int offset, int headerHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public void onHorizontalDrag(boolean isDragging, float percentX, int offsetX, int headerWidth, int extendWidth) {
    }

    public void setPrimaryColors(int... colors) {
    }

    /** footers: whether the footer shows "no more data" itself (this base does not) */
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
