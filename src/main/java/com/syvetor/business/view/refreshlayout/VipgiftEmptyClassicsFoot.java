/*
 * Provides a footer for the refresh layout that is hidden from construction and ignores the
 * no-more-data state, returning false from setNoMoreData every time.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.LoadMoreView;

public class VipgiftEmptyClassicsFoot extends InternalAbstract implements LoadMoreView {

    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Protected, so outside this package and its subclasses the footer is built only through the
     * one- and two-argument constructors.
     */
    protected VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
