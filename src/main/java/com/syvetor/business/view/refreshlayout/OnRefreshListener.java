package com.syvetor.business.view.refreshlayout;

import androidx.annotation.NonNull;

/**
 * Told when a VipgiftRefreshLayout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout);
}
