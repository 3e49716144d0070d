/*
 * Builds the root view early in onCreate through inflaterRootView and binds ButterKnife to it,
 * then in onCreateView runs initView and initData once through tryInit and returns that same view.
 * Because the view is made in onCreate, the instance returns the same view object each time its
 * view is rebuilt rather than inflating a new one.
 */
package com.syvetor.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * 主要是合并onCreateView和初始化View
 */
public abstract class BaseInitFragment extends BaseLoadingFragment {

    protected View mRootView;

    protected abstract View inflaterRootView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = inflaterRootView();
        ButterKnife.bind(this, mRootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tryInit();
        return mRootView;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
