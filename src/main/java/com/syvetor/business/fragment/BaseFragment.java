/*
 * Base fragment keeping three flags that subclasses query: whether it is paused, whether it has
 * been initialised, and whether it is the selected tab. Resume and pause update the pause flag and
 * report page start and end to Umeng under the class name, while the lifecycle and visibility
 * overrides forward to the Sensors Data fragment tracker. Subclasses supply firstInit and
 * onBackPressed, and tryInit runs firstInit at most once per instance.
 */
package com.syvetor.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    /**
     * Runtime class name of the concrete subclass, used as the analytics page name, so each
     * subclass reports under its own name.
     */
    protected String TAG = BaseFragment.this.getClass().getName();
    protected boolean isPause = false;
    protected boolean hasInit = false;
    protected boolean hasSelect = false;

    public boolean hasInit() {
        return hasInit;
    }

    public boolean hasSelect() {
        return hasSelect;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * 是否允许退出
     */
    public boolean isCanFinish() {
        // Defaults to true; subclasses override it to return false when the page must not be left.
        return true;
    }

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
    }

    public void onNewIntent(Intent intent) {

    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        MobclickAgent.onPageEnd(TAG);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onPageStart(TAG);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void onPageScrollStateChanged(int state, int curTab) {
    }

    public void onSelected() {
        hasSelect = true;
    }

    public void onReselected(){

    }

    public void onUnSelected() {
        hasSelect = false;
    }


    public abstract void firstInit();

    /**
     * 尝试初始化一次
     */
    public void tryInit() {
        // The isDetached check skips setup once the fragment is detached. hasInit is set only
        // after firstInit returns, so if firstInit throws, a later call runs it again.
        if (!hasInit && !isDetached()) {
            firstInit();
            hasInit = true;
        }
    }

    /**
     * 实时切换
     */
    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }
}
