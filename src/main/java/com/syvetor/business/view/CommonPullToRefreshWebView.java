package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout2;

/**
 * A web view that reloads when the user pulls it down from its top (when refresh is enabled).
 */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout2 {
    private BaseWebView webView;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener refreshListener;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /** Puts a new web view in place of the current one. */
    public void setRefreshContent(@NonNull BaseWebView content) {
        if (webView != null) {
            removeView(webView);
        }
        webView = content;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        if (webView != null) {
            webView.setTranslationY(0);
        }
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationInWindow(location);
        }
        return location;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing || webView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (webView.getScrollY() == 0 && ev.getY() - downY > touchSlop) {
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
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float pulled = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                webView.setTranslationY(pulled / 2);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                webView.setTranslationY(0);
                if (pulled / 2 >= getResources().getDisplayMetrics().density * 60) {
                    autoRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                webView.setTranslationY(0);
                return true;
            default:
                return true;
        }
    }
}
