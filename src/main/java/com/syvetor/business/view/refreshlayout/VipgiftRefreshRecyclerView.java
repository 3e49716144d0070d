/*
 * Wraps a RecyclerView inside the refresh layout and ties together pull-to-refresh, adapter-driven
 * load-more, an empty/loading/error view and a scroll-position callback. XML attributes read in
 * the constructor choose the layout manager, the hint view and the empty view. onFinishInflate
 * then builds the RecyclerView and adds it as the child, and setAdapter must come after that.
 * Setters called before an adapter exists only store their value, and setAdapter replays the
 * stored flags, listener and views onto the adapter. Paging runs through the adapter, while the
 * layout's own footer load-more stays off unless setOutsideEnableLoadMore turns it on.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Null when the empty_view attribute is false or no attributes were given; every show method
     * checks it before use.
     */
    @Nullable
    private EmptyView emptyView;

    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Both header/footer-with-empty flags are kept here so setAdapter can apply them when the
     * adapter arrives later.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    private boolean isEnableRefresh = true;
    /**
     * Mirrors the adapter's load-more switch only; the parent layout's own load-more is a separate
     * setting.
     */
    private boolean isEnableLoadMore = true;
   

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private LoadMoreHintView loadMoreDataView;

    private BaseQuickAdapter adapter;

    private UpdateFlowNumCallback updateFlowNumCallback;

    private void initAttrs(AttributeSet attrs) {
        // Turns off the parent layout's footer load-more, since paging is handled by the adapter;
        // the overridden setEnableLoadMore below never reaches the parent.
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A view built in code without attributes gets no empty view, hint view or layout manager
        // here.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isShowLoadMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isShowEmptyView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);

            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            // Recycled only after every needed value has been read from the array.
            typedArray.recycle();
            if (isShowLoadMoreDataView) {
                // A missing or empty hint attribute falls back to a default text from
                // StringDecoder.
                noMoreHint = TextUtils.isEmpty(noMoreHint) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : noMoreHint;
                loadMoreDataView = new LoadMoreHintView();
                loadMoreDataView.setHintText(noMoreHint);
            }
            if (isShowEmptyView) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRefreshClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                    }
                });
            }
            // Any value other than LINEAR leaves mLayoutManager null, so a manager must then come
            // from setLayoutManager.
            switch (layoutManager) {
                case LINEAR_LAYOUT_MANAGER:
                    mLayoutManager = new LinearLayoutManager(getContext());
                    break;
                case GRID_LAYOUT_MANAGER:
                default:
                    break;
            }
        }
    }

    /**
     * 设置自定义 空布局
     */
    public void setEmptyView(EmptyView emptyView) {
        // Stored as well, so setAdapter can apply it if the adapter is set later.
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 设置自定义 加载更多提示view
     */
    public void setLoadMoreView(LoadMoreHintView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    /**
     * 已经在内部处理了刷新 显示空布局等内容
     */
    @Override
    public void setOnVipgiftRefreshListener(OnRefreshListener onVipgiftRefreshListener) {
        // The caller's listener is wrapped so the empty view switches to loading before the
        // caller's refresh runs.
        super.setOnVipgiftRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout) {
                showLoading();
                onVipgiftRefreshListener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * 已经在内部处理了加载更多 显示更多加载等内容
     */
    @Override
    public void setOnVipgiftLoadMoreListener(OnLoadMoreListener onVipgiftLoadMoreListener) {
        // Kept in the inherited field so setAdapter can bind it later; it goes to the adapter, not
        // to the layout's footer.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(this.onVipgiftLoadMoreListener);
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        // Changes only the adapter's load-more; the parent's own load-more stays as
        // setOutsideEnableLoadMore left it.
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }
        return this;
    }

    public void setHeaderAndEmptyEnable(boolean headAndEmptyEnable) {
        this.isHeadAndEmptyEnable = headAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(headAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        this.isFootAndEmptyEnable = footAndEmptyEnable;
        if (adapter != null) {
            // Both flags are passed because the adapter takes header and footer together in one
            // call.
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmptyEnable);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    @Override
    public void onFinishInflate() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // May be null here when the attribute chose a non-linear manager.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Reports reading progress as a 1-based position out of the data count, or a reset
            // when the data is empty; any upward scroll only reports onScrollUp.
            private void dispatchFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    int size = adapter.getData().size();
                    if (size > 0) {

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // 找到当前最顶层的View能在第几个child
                            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;

                            // Positions past the data count, such as a load-more row, are capped;
                            // for example, first visible position 4 with 20 items gives
                            // updateFlowNum(5, 20).
                            int currentPos = Math.min(first, size);
                            // When nothing is visible, findFirstVisibleItemPosition returns -1, so
                            // first is 0 and no update is sent.
                            if (currentPos > 0) {
                                // 更新流体数字
                                updateFlowNumCallback.updateFlowNum(currentPos, size);
                            }
                        }

                    } else {
                        updateFlowNumCallback.onReset();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so grids are tracked too; any
                    // other manager gets no callbacks.
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                            // 第一个 item 可见
                            View firstView = layoutManager.findViewByPosition(0);
                            // Near the top counts as a reset: on a 1920px screen the limit is 640,
                            // so a first item scrolled up 500px resets, while one scrolled up
                            // 700px reports progress.
                            if (firstView != null && Math.abs(firstView.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.onReset();
                            } else {
                                dispatchFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }
        });
        // Added before super.onFinishInflate so the RecyclerView is already a child when the
        // superclass handles inflation.
        addView(recyclerView);
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                // Rebinding attaches the adapter to the RecyclerView again now that the manager
                // has changed.
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Reads from the RecyclerView, which exists only after onFinishInflate.
        return recyclerView.getLayoutManager();
    }

    /**
     * 设置默认动画无效（例如闪烁）
     */
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        // Zero durations make item adds, changes, moves and removals appear at once instead of
        // animating.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // Disabling change animations stops the cross-fade on item change, which shows up as
        // flicker.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 设置默认动画有效
     */
    public void openDefaultAnimator() {
        // A fresh DefaultItemAnimator restores the standard durations that closeDefaultAnimator
        // set to zero.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        // Bypasses the adapter and toggles the parent layout's own footer load-more, which
        // initAttrs turned off.
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        // Ends the parent layout's footer load-more, not the adapter's.
        super.finishLoadMore();
        return this;
    }

    /**
     * Requires onFinishInflate to have run, because recyclerView is created there.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            // Replays a load-more listener that was set before any adapter existed.
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
        // Asks the adapter to request the next page while 3 items still remain, before the end is
        // reached.
        adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    private void setOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        if (onLoadMoreListener == null) {
            return;
        }
        if (adapter != null) {
            // Bridges the adapter's request callback to the OnLoadMoreListener, passing this view
            // as the layout.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMoreListener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    public void showErrorPage(String retMsg) {
        if (emptyView != null) {
            // Switches the empty view to its error state.
            emptyView.showError();
        }
    }

    public void showLoadingRefresh() {
        showLoading();
        // Runs the stored refresh listener directly instead of going through autoRefresh.
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void showLoadMoreFail(String loadMoreFailMessage) {
        if (loadMoreDataView != null) {
            // The message goes to the hint view first, then the adapter is told the load failed so
            // it shows that view's fail state.
            loadMoreDataView.showLoadFail(loadMoreFailMessage);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public boolean autoRefresh() {
        // The empty view shows loading before the parent starts the refresh.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            // Switches to the empty state once refreshing ends; the adapter shows the empty view
            // only while its data is empty, so a filled list is not affected.
            emptyView.showEmpty();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Unlike the other adapter calls in this class, this one needs setAdapter to have run.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.showEmpty();
        }
        return this;
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // Marks the end of the data so the adapter shows the no-more-data hint and stops
            // requesting pages.
            adapter.loadMoreEnd();
        }
    }

    /**
     * cur is a 1-based position out of total data items; onReset comes when the list is empty or
     * the first item is near the top; onScrollUp comes on any upward scroll beyond that point.
     */
    public interface UpdateFlowNumCallback {

        void updateFlowNum(int cur, int total);

        void onReset();

        void onScrollUp();
    }
}
