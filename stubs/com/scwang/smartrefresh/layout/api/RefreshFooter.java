package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x: a footer shown below the content when pulled up. */
public interface RefreshFooter extends RefreshInternal {
    /** @return whether the footer shows the "no more data" state itself */
    boolean setNoMoreData(boolean noMoreData);
}
