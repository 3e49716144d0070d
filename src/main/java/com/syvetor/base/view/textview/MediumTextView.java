/*
 * A text view that passes itself to FontUtils.setMedium from every constructor, so instances built
 * in code and instances inflated from XML share the same styling.
 */
package com.syvetor.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.base.utils.FontUtils;

public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        super(context);
        initView();
    }

    /**
     * Each constructor calls this last, after super, so FontUtils always acts on a fully built
     * view.
     */
    private void initView() {
        FontUtils.setMedium(MediumTextView.this);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
