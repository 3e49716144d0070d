package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x: a header shown above the content when pulled down. */
public interface RefreshHeader extends RefreshInternal {
}
