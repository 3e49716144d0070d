package com.syvetor.business.view.refreshlayout;

import androidx.annotation.NonNull;

/**
 * Told when a VipgiftRefreshLayout (or the list of a VipgiftRefreshRecyclerView) wants more data.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull VipgiftRefreshLayout refreshLayout);
}
