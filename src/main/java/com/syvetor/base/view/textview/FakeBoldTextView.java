/*
 * A text view that passes itself to FontUtils.setFakeBold from every constructor, so instances
 * built in code and instances inflated from XML get the same treatment.
 */
package com.syvetor.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.base.utils.FontUtils;

public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        super(context);
        initView();
    }

    /**
     * Each constructor calls this only after super returns, so FontUtils always receives a fully
     * constructed view.
     */
    private void initView() {
        FontUtils.setFakeBold(FakeBoldTextView.this);
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



}
