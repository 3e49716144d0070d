package com.syvetor.business.view.refreshlayout;

/**
 * Both refresh and load-more of a VipgiftRefreshLayout.
 */
public interface VipgiftRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
