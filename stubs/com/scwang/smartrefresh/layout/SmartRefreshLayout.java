/*
 * Runs one RefreshState machine over a spinner offset: a touch or autoRefresh moves it from None
 * through the pull and release states to Refreshing or Loading, and finishRefresh, finishLoadMore
 * or the kernel's resetStatus return it to None. Every step runs inside the calling method, so
 * autoRefresh has already called onRefresh by the time it returns, whereas the library moves
 * through these states over time.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.LoadMoreListener;
import unnamed.LoadMoreView;
import unnamed.OnRefreshListener;
import unnamed.RefreshHeader;
import unnamed.RefreshInternal;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout; the registry here does not serve
 * the 1.x package and 2.x has another API). A ViewGroup holding a header, the content and a footer:
 * pulling the content down past the header's height (or calling autoRefresh) refreshes, pulling it up
 * past the footer's height loads more; each state change goes to the header and footer, and the start
 * of a refresh / load to the listeners. finishRefresh / finishLoadMore bring it back to None.
 * No animations: the content moves at once. Headers, footers and listeners are the app's types (unnamed.*).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mSpinner;
    protected OnRefreshListener mRefreshListener;
    protected LoadMoreListener mLoadMoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    /** What a header or footer may ask of this layout. The floor duration and touch requests change nothing here. */
    protected final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @NonNull
        @Override
        public RefreshLayout getRefreshContent() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState newState) {
            notifyStateChanged(newState);
            return this;
        }

        @Override
        public RefreshKernel notifyHeaderStatus(int style, boolean animationFinish) {
            return this;
        }

        @Override
        public RefreshKernel resetStatus() {
            finishAfter(0);
            return this;
        }

        /** No animations: the content moves at once and there is no animator. */
        @Override
        public ValueAnimator animateSpinner(int y) {
            SmartRefreshLayout.this.moveSpinner(y, false);
            return null;
        }

        @Override
        public RefreshKernel moveSpinner(int y) {
            SmartRefreshLayout.this.moveSpinner(y, false);
            return this;
        }

        @Override
        public RefreshKernel setHeaderEnabled(boolean enabled) {
            mEnableRefresh = enabled;
            return this;
        }

        @Override
        public RefreshKernel setRefreshHeader(@NonNull RefreshHeader header) {
            SmartRefreshLayout.this.setRefreshHeader(header);
            return this;
        }

        @Override
        public RefreshKernel finishHeader(@NonNull RefreshHeader header, boolean success) {
            finishRefresh();
            return this;
        }

        @Override
        public RefreshKernel setFooterFinished(@NonNull RefreshHeader footer, boolean success) {
            finishLoadMore();
            return this;
        }

        @Override
        public RefreshKernel setFooterHeight(@NonNull RefreshHeader footer, int height) {
            mFooterHeight = height;
            return this;
        }

        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            return this;
        }

        @Override
        public RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request) {
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
                initialize(mRefreshHeader, mHeaderHeight, mHeaderMaxDragRate);
            } else if (child instanceof LoadMoreView && mRefreshFooter == null) {
                mRefreshFooter = (LoadMoreView) child;
                initialize(mRefreshFooter, mFooterHeight, mFooterMaxDragRate);
            } else if (mRefreshContent == null && !(child instanceof RefreshInternal)) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initialize(header, mHeaderHeight, mHeaderMaxDragRate);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(LoadMoreView footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initialize(footer, mFooterHeight, mFooterMaxDragRate);
        return this;
    }

    private void initialize(RefreshInternal internal, int height, float maxDragRate) {
        internal.onInitialized(mKernel, height, (int) (height * (maxDragRate - 1)));
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        // The argument is ignored here, whereas in the library it decides whether the footer
        // follows the content when there is no more data.
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        // The argument is ignored here, whereas the library uses it to allow load more when the
        // content does not fill the layout.
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // This stub handles no nested scroll events, unlike the library, so the flag only changes
        // this View's own setting.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        if (mRefreshHeader != null) {
            initialize(mRefreshHeader, mHeaderHeight, rate);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    /** moves the content by spinner (positive: pulled down, negative: pulled up) */
    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (spinner >= 0 && mRefreshHeader != null) {
            mRefreshHeader.onMoving(isDragging, spinner * 1f / mHeaderHeight, spinner, mHeaderHeight,
                    (int) (mHeaderHeight * (mHeaderMaxDragRate - 1)));
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            mRefreshFooter.onMoving(isDragging, -spinner * 1f / mFooterHeight, -spinner, mFooterHeight,
                    (int) (mFooterHeight * (mFooterMaxDragRate - 1)));
        }
        requestLayout();
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        notifyStateChanged(RefreshState.PullDownToRefresh);
        moveSpinner(mHeaderHeight, false);
        notifyStateChanged(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    private void startRefresh() {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * (mHeaderMaxDragRate - 1)));
        }
        notifyStateChanged(RefreshState.RefreshReleased);
        moveSpinner(mHeaderHeight, false);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * (mFooterMaxDragRate - 1)));
        }
        notifyStateChanged(RefreshState.LoadReleased);
        moveSpinner(-mFooterHeight, false);
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            int duration = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            finishAfter(duration);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            int duration = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.LoadFinish);
            finishAfter(duration);
        }
        return this;
    }

    private void finishAfter(int duration) {
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                moveSpinner(0, false);
                notifyStateChanged(RefreshState.None);
            }
        };
        if (duration > 0) {
            postDelayed(reset, duration);
        } else {
            reset.run();
        }
    }

    // ---- touch: pull down to refresh, pull up to load more ----

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None
                && (mRefreshContent == null || !mRefreshContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mState == RefreshState.None && mRefreshFooter != null
                && (mRefreshContent == null || !mRefreshContent.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
                    dragging = true;
                }
                if (dragging) {
                    onDrag((int) (dy / 2));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(int spinner) {
        if (spinner > 0) {
            spinner = Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate));
            notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            spinner = Math.max(spinner, (int) (-mFooterHeight * mFooterMaxDragRate));
            notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(spinner, true);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            moveSpinner(0, false);
            notifyStateChanged(RefreshState.None);
        }
    }

    // ---- layout: header above the content, footer below, all moved by the spinner ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshContent == child) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (mRefreshHeader != null) {
            int measured = mRefreshHeader.getView().getMeasuredHeight();
            if (measured > 0 && measured != mHeaderHeight) {
                mHeaderHeight = measured;
                initialize(mRefreshHeader, mHeaderHeight, mHeaderMaxDragRate);
            }
        }
        if (mRefreshFooter != null) {
            int measured = mRefreshFooter.getView().getMeasuredHeight();
            if (measured > 0 && measured != mFooterHeight) {
                mFooterHeight = measured;
                initialize(mRefreshFooter, mFooterHeight, mFooterMaxDragRate);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // Only Scale gets a layout of its own here, and every other header style moves
                // with the content, whereas the library keeps its fixed styles in place.
                if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                    child.layout(0, 0, width, Math.max(0, mSpinner));
                } else {
                    child.layout(0, mSpinner - h, width, mSpinner);
                }
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                // The footer is always laid out below the content and moved with it, whatever its
                // spinner style.
                child.layout(0, height + mSpinner, width, height + mSpinner + h);
            } else {
                child.layout(0, mSpinner, width, mSpinner + height);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
