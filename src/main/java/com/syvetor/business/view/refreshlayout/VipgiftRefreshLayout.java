/*
 * Subclasses SmartRefreshLayout to install CommonSmartRefreshHeaderView as the header and start
 * with load-more off. It wraps the library's listeners so callbacks receive this layout typed as
 * VipgiftRefreshLayout. The finish methods are overridden only to narrow their return type for
 * chaining, and autoRefresh retries once after forcing the state to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.LoadMoreListener;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public class VipgiftRefreshLayout extends SmartRefreshLayout {
    protected OnLoadMoreListener onVipgiftLoadMoreListener;
    protected OnRefreshListener onVipgiftRefreshListener;
    /**
     * Read only by init during construction; changing it afterwards has no effect unless
     * setEnableRefresh is called again.
     */
    protected boolean isEnableRefresh = true;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        setEnableRefresh(isEnableRefresh);
        // Load-more stays off until a caller enables it, and it stays off when the content doesn't
        // fill the screen.
        setEnableFooterFollowWhenNoMoreData(true);
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public boolean autoRefresh() {

        boolean ret = super.autoRefresh();
        // If the first call is refused, the state is forced back to None and the call is repeated
        // once, and that second result is returned whatever it is.
        if (!ret){
            // Reset the state so a refresh can be started again
            mState = RefreshState.None;
            return super.autoRefresh();
        }

        return ret;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    public void setOnVipgiftLoadMoreListener(final OnLoadMoreListener listener){
        onVipgiftLoadMoreListener = listener;
        // The wrapper reads the field on each callback, so it forwards to the most recently set
        // listener.
        super.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftRefreshListener(final OnRefreshListener listener){
        onVipgiftRefreshListener = listener;
        setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftRefreshLoadMoreListener(VipgiftRefreshLoadMoreListener listener){
        // The argument must be both an OnRefreshListener and an OnLoadMoreListener, so one object
        // receives both callbacks.
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }
}
