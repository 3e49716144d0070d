package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.Pf;
import unnamed.Qf;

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
        return g;
    }
    public boolean isEnablePullToClose() {
        // mended: returned i (the two-level switch); j is pull-to-close, the flag onInitialized hands to the kernel
        return j;
    }
    public void setParentPaddingTop(int parentPaddingTop) {
        this.parentPaddingTop = parentPaddingTop;
    }

    @Override
    public void g(@NonNull Qf kernel, int headHeight, int extendHeight) {
        Pf rlh = m;
        if (rlh == null) {
            return;
        }

        if ((extendHeight + headHeight) * 1.0F / headHeight != f && l == 0) {
            l = headHeight;
            m = null;
            kernel.j().setHeaderMaxDragRate(f);
            m = rlh;
        }
        if (n == null && rlh.n() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlh.getView().getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlh.getView().setLayoutParams(params);
            setTranslationY(-(getMeasuredHeight() - parentPaddingTop));
        }
        l = headHeight;
        n = kernel;
        kernel.e(k);
        kernel.k(this, !j);
        rlh.g(kernel, headHeight, extendHeight);
    }

    @Override
    protected void q(int spinner) {
        Pf rlh = m;
        if (d != spinner && rlh != null) {
            d = spinner;
            switch (rlh.n()) {
                case Translate:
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
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + Math.max(0, spinner));
                    break;
                }
                default:
                    break;
            }
        }
    }
}
