package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/**
 * The load-more row of VipgiftRefreshRecyclerView: a progress while loading, the failure message
 * when a load fails, and the "no more" hint at the end of the list.
 */
public class LoadMoreHintView extends LoadMoreView {
    private String hintText;
    private String failText;

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void showLoadFail(String message) {
        this.failText = message;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        holder.setText(getLoadEndViewId(), hintText);
        if (!TextUtils.isEmpty(failText)) {
            holder.setText(getLoadFailViewId(), failText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.views_load_more_hint;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.views_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.views_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.views_load_more_end;
    }
}
