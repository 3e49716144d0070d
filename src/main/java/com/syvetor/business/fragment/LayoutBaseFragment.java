/*
 * Fragment base that inflates the layout given by layoutResID, binds ButterKnife to it and unbinds
 * when the view is destroyed. It also wires lazy loading through a LazyLoadHelper:
 * onActivityCreated marks the helper prepared, setUserVisibleHint and onResume feed visibility to
 * it, and the helper calls back lazyFetchData once and onVisible and onInvisible on each change.
 * firstInit is empty, so tryInit-based setup does nothing here.
 */
package com.syvetor.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 传入layout，方便
 */
public abstract class LayoutBaseFragment extends BaseLoadingFragment {


    protected abstract int layoutResID();

    private Unbinder unbinder;

    private LazyLoader innerLazyLoadProxyFragment = new LazyLoader(this);

    protected boolean isFirst() {
        // Stays true until the first lazy fetch has run.
        return innerLazyLoadProxyFragment.pendingFetch;
    }

    protected boolean isPrepared() {
        return innerLazyLoadProxyFragment.prepared;
    }

    /**
     * onResume 时若当前可见，重新触发 setUserVisibleHint 回调
     */
    protected void lazyLoadProxyFragmentOnResume() {
        innerLazyLoadProxyFragment.resumeVisibility();
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only marks readiness and fetches nothing here. A fragment that is already visible
        // fetches on its next visibility callback, such as the one onResume replays.
        innerLazyLoadProxyFragment.markPrepared();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutResID(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 懒加载数据
     */
    protected void lazyFetchData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onRestart() {

    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadProxyFragmentOnResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls super first so the helper reads the new hint through getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        innerLazyLoadProxyFragment.onUserVisibilityChanged();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onPullBack() {
    }

    /**
     * Routes the helper's abstract callbacks to this fragment's overridable hooks.
     */
    private class LazyLoader extends LazyLoadHelper {

        public LazyLoader(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void lazyFetchData2() {
            LayoutBaseFragment.this.lazyFetchData();
        }

        @Override
        public void onInvisible2() {
            LayoutBaseFragment.this.onInvisible();
        }

        @Override
        public void onVisible2() {
            LayoutBaseFragment.this.onVisible();
        }
    }
}
