/*
 * Extends the library's two-level header so its content is offset by a parent top padding, both
 * when it is first set up and while the spinner moves. onInitialized pushes the header's max drag
 * rate to the layout. On the first call for a Translate-style header, it also pins the inner
 * header to the bottom and moves this view up. moveSpinner then follows the pull distance with the
 * same offset. setParentPaddingTop should be called before these run, because both read the
 * padding, which starts at 0.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.RefreshInternal;
import unnamed.RefreshKernel;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {
    public VipgiftTwoLevelHeaderContent(@NonNull Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int parentPaddingTop;
    public float getFloorRate() {
        return mFloorRage;
    }
    public boolean isEnablePullToClose() {
        return mEnablePullToCloseTwoLevel;
    }
    public void setParentPaddingTop(int parentPaddingTop) {
        this.parentPaddingTop = parentPaddingTop;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headHeight, int extendHeight) {
        RefreshInternal rlh = mRefreshHeader;
        if (rlh == null) {
            return;
        }

        // Pushes mMaxRage only when the current ratio differs and no height is recorded yet; e.g.
        // headHeight 100 and extendHeight 150 give 2.5, so an mMaxRage of 2.5 skips the call.
        if ((extendHeight + headHeight) * 1.0F / headHeight != mMaxRage && mHeaderHeight == 0) {
            mHeaderHeight = headHeight;
            // mRefreshHeader is nulled during the call so that, if setHeaderMaxDragRate re-enters
            // onInitialized, the null check above returns at once.
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRage);
            mRefreshHeader = rlh;
        }
        // Runs only on the first call, before mRefreshKernel is stored below.
        if (mRefreshKernel == null && rlh.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlh.getView().getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlh.getView().setLayoutParams(params);
            // Shifts the view up by its height minus the padding, so at rest only a strip as tall
            // as the padding remains; e.g. measured height 800 and padding 60 give -740.
            setTranslationY(-(getMeasuredHeight() - parentPaddingTop));
        }
        mHeaderHeight = headHeight;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        rlh.onInitialized(kernel, headHeight, extendHeight);
    }

    @Override
    protected void moveSpinner(int spinner) {
        RefreshInternal rlh = mRefreshHeader;
        // Skipping an unchanged spinner value avoids repeating the same translation or layout.
        if (mSpinner != spinner && rlh != null) {
            mSpinner = spinner;
            switch (rlh.getSpinnerStyle()) {
                case Translate:
                    // The translation follows the pull and is capped at 0; with height 800 and
                    // padding 60, spinner 300 gives -440 and spinner 900 gives 0.
                    int tempTop = spinner - (getMeasuredHeight() - parentPaddingTop);
                    if (tempTop > 0) {
                        tempTop = 0;
                    }
                    if (tempTop > getMeasuredHeight() - parentPaddingTop) {
                        tempTop = getMeasuredHeight() - parentPaddingTop;
                    }
                    setTranslationY(tempTop);
                    break;
                case Scale: {
                    View view = rlh.getView();
                    // Scale style stretches the inner header's height to the spinner distance,
                    // never below 0.
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + Math.max(0, spinner));
                    break;
                }
                default:
                    break;
            }
        }
    }
}
