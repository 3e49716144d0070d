/*
 * A text view that passes itself to FontUtils.setRegular from every constructor, so instances
 * built in code or inflated from XML, with or without a default style, share that styling.
 */
package com.syvetor.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.base.utils.FontUtils;

/**
 * 常规字重
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called last in each constructor, after super, so FontUtils acts on a fully built view.
     */
    private void initView() {
        FontUtils.setRegular(RegularTextView.this);
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
