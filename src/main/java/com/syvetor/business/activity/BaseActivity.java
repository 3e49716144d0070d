/*
 * A base activity that tracks foreground time and routes its resources through FontAdapter.
 * onResume stamps mLastResumeTime, and onPause adds the elapsed span to mTotalTime and sets the -1
 * marker. onDestroy adds any span that is still open, so getViewTime and getViewTimeDouble report
 * the running total in seconds. onCreate fixes the orientation and injects ARouter fields. It also
 * calls hooks that subclasses override for early setup, the translucent status bar and font
 * adaptation.
 */
package com.syvetor.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.base.utils.OrientationUtils;
import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.base.utils.AppClock;
import com.syvetor.business.crashreport.MemoryUtil;

import unnamed.FontAdapter;

public class BaseActivity extends AppCompatActivity {

    /**
     * Clock reading at the last onResume, or -1 once onPause has banked the span, so onDestroy
     * does not count the same span twice.
     */
    private long mLastResumeTime;
    private long mTotalTime;

    /**
     * 根据 fontAdaptation() 适配或恢复字体缩放
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        if (fontAdaptation()) {
            return FontAdapter.getInstance().adaptResources(super.getResources());
        } else {
            return FontAdapter.getInstance().restoreResources(super.getResources());
        }
    }

    public int getViewTime() {
        // Integer division truncates, so a total of 3,999 gives 3.
        return (int) (mTotalTime / 1000);
    }

    public double getViewTimeDouble() {
        // Float division keeps the fraction, so 3,500 becomes 3.5 before it is passed to
        // NumberUtils.roundToOneDecimal.
        return NumberUtils.roundToOneDecimal(mTotalTime * 1.0f / 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OrientationUtils.fixOrientation(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        /**
         * 对特殊页面的处理，如果有对其页面进行自定义修改的，在此设置
         */
        initBeforeContentView();
        if (isNeedTranslateBar()) {
            StatusBarUtils.setTranslucent(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLastResumeTime != -1) {
            mTotalTime += AppClock.getInstance().currentTime() - mLastResumeTime;
        }
        MemoryUtil.fixInputMethodLeak(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the ARouter injection that follows reads the new
        // extras rather than the old ones.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLastResumeTime != -1) {
            mTotalTime += AppClock.getInstance().currentTime() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastResumeTime = AppClock.getInstance().currentTime();
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    protected void initBeforeContentView() {

    }

    /**
     * @return 是否适配字体，true-适配 false-恢复
     */
    protected boolean fontAdaptation() {
        return true;
    }
}
