/*
 * Tracks whether the fragment is prepared, whether it is visible, and whether it is still waiting
 * for its first fetch. It fires lazyFetchData2 at most once, when all three hold. The owning
 * fragment must call markPrepared, onUserVisibilityChanged and resumeVisibility from the matching
 * lifecycle methods.
 */
package com.syvetor.business.fragment;

import androidx.fragment.app.Fragment;

/**
 * 懒加载帮助类
 */
public abstract class LazyLoadHelper {
    protected Boolean prepared = false;
    private Boolean visible = false;
    protected Boolean pendingFetch = true;
    private Fragment fragment;

    /**
     * 懒加载帮助类
     *
     * @param fragment 基类
     */
    public LazyLoadHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    private void tryLazyFetch() {
        if (prepared && visible && pendingFetch) {
            lazyFetchData2();
            pendingFetch = false;
        }
    }

    /**
     * 重写onActivityCreated的位置进行调用
     */
    public void markPrepared() {
        prepared = true;
    }

    /**
     * 重写onResume的位置进行调用
     */
    public void resumeVisibility() {
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * 重写setUserVisibleHint的位置进行调用
     */
    public void onUserVisibilityChanged() {
        if (fragment.getUserVisibleHint()) {
            visible = true;
            // Before preparation onVisible2 is skipped, although onInvisible2 still fires; after
            // it, onVisible2 runs on every visible change.
            if (prepared) {
                onVisible2();
            }
            tryLazyFetch();
        } else {
            visible = false;
            onInvisible2();
        }
    }


    /**
     * 懒加载需要获取数据时重写此方法
     */
    public abstract void lazyFetchData2();

    public abstract void onVisible2();

    public abstract void onInvisible2();

}
