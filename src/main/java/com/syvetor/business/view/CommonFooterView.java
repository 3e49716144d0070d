/*
 * Footer for a paged list that shows one of three child views: loading, failed, or no more data.
 * Failure and network errors share the failed view but set different prompt text. The children are
 * looked up in onFinishInflate, so the view must be inflated from XML with those ids before
 * showState is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    /**
     * Values accepted by showState; any other value leaves all three child views hidden.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_NETWORK_ERROR = 3;
    /**
     * Null until onFinishInflate binds them from the inflated children.
     */
    private View loadingView, failView, endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFooterBackground(int color) {
        this.setBackgroundColor(color);
    }

    private TextView failPrompt;
    public void showState(int state) {
        // All three are hidden first so that exactly one, or none for an unknown state, is visible
        // afterwards.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);

        // 加载失败
        if (state == STATE_FAIL) {
            failPrompt.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        // 加载中
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        // 没有更多数据
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_NETWORK_ERROR) {
            // Same view as STATE_FAIL, only the prompt text differs.
            failPrompt.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPrompt = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }
}
