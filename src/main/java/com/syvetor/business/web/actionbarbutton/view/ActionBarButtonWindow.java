/*
 * Builds a focusable pop-up that a touch outside can close, around an inflated container, then
 * fills it with one TextView row per button in setButtons and reports each click by list index to
 * the listener given there. Each setButtons call clears the container first, so the rows show only
 * the latest list. The listener is stored in a field that release() clears, and clicks check that
 * field when they happen.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * The "more" pop-up of a web page's action-bar buttons: one line per button, with its red point.
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    private ViewGroup itemContainer;
    private OnButtonClickListener listener;

    public ActionBarButtonWindow(Context context) {
        // Width comes from a dimension resource and height wraps the rows; the transparent
        // ColorDrawable gives the window a background, which PopupWindow needs on older Android
        // versions before a touch outside will dismiss it.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        itemContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(itemContainer);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, OnButtonClickListener listener) {
        this.listener = listener;
        itemContainer.removeAllViews();
        if (buttons == null) {
            return;
        }
        final Resources resources = context.getResources();
        // One LayoutParams object is shared by every row: full width, with a fixed height from a
        // dimension resource.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean button = buttons.get(i);
            // The loop index is captured so a click reports the button's position in the list
            // passed in; for example, the third row reports 2.
            final int index = i;
            final TextView item = new TextView(context);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            item.setText(button.getText());
            if (button.hasRedPoint()) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_red_point, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag changes the bean itself, so
                    // ActionBarButtonList.hasRedpoint on a list holding this bean stops counting
                    // it, and the row's drawable is removed to match.
                    if (button.hasRedPoint()) {
                        button.clearRedPoint();
                        item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // The window is dismissed before the listener runs, so the callback sees it
                    // already closed.
                    dismiss();
                    // The field is read at click time rather than the setButtons argument, so
                    // after release() has set it to null a click only dismisses the window.
                    if (ActionBarButtonWindow.this.listener != null) {
                        ActionBarButtonWindow.this.listener.onButtonClick(index);
                    }
                }
            });
            itemContainer.addView(item, itemParams);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Showing can throw, for example when the anchor's window token is no longer valid; the
        // exception is printed and the pop-up stays hidden instead of crashing the screen.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        listener = null;
        dismiss();
    }
}
