package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** Stand-in for SmartRefreshLayout 1.x: what a header/footer may ask of the layout that holds it. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    /** how long the two-level floor takes to open */
    RefreshKernel requestFloorDuration(int duration);

    /** whether touches on the header go to the header (true) instead of the pull handling */
    RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request);
}
