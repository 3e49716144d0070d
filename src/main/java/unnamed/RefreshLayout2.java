package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A layout that a user pulls down to refresh its content (and up to load more): what the app calls on it.
 */
public interface RefreshLayout2 {
    RefreshLayout2 setRefreshHeader(RefreshHeader header);

    RefreshLayout2 setRefreshFooter(LoadMoreView footer);

    RefreshLayout2 setEnableRefresh(boolean enabled);

    RefreshLayout2 setEnableLoadMore(boolean enabled);

    RefreshLayout2 setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout2 setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout2 setEnableNestedScroll(boolean enabled);

    RefreshLayout2 setHeaderMaxDragRate(float rate);

    RefreshLayout2 setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout2 setOnLoadMoreListener(LoadMoreListener listener);

    RefreshLayout2 finishRefresh();

    RefreshLayout2 finishLoadMore();

    boolean autoRefresh();

    RefreshState getState();
}
