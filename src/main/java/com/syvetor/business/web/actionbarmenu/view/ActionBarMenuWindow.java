/*
 * Focusable popup that lists menu entries as text rows, each routing to its entry's action URI
 * when tapped. The constructor fixes the width from a dimension resource and inflates the row
 * container once. setMenuItems rebuilds the rows from scratch and may be called repeatedly on the
 * same instance. Showing and dismissing are wrapped so exceptions from the base PopupWindow are
 * printed instead of thrown.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.ShortcutInfo;

public class ActionBarMenuWindow extends PopupWindow {

    final private Context context;
    private ViewGroup itemContainer;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMenuWindow(Context context) {
        // Width comes from business_pop_setting_width, and the height wraps however many rows are
        // added.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        // Being focusable lets the popup take key input such as back, which dismisses it.
        setFocusable(true);
        setOutsideTouchable(false);
        // The popup is given a non-null background drawable, which PopupWindow uses when handling
        // touch and dismissal.
        setBackgroundDrawable(new BitmapDrawable());
        initLayout();
    }

    private void initLayout() {

        final Resources resources = context.getResources();
        // Shared by every row: full popup width and a fixed height from
        // business_pop_setting_item_height.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent and set as the content view; rows are added straight into this
        // group.
        itemContainer = (ViewGroup) layoutInflater.inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(itemContainer);
    }

    public void setMenuItems(ArrayList<ShortcutInfo> datas) {
        // Clearing first keeps repeated calls from stacking rows; null data leaves the popup
        // empty.
        itemContainer.removeAllViews();
        if (datas == null || itemLayoutParams == null) {
            return;
        }
        final Resources resources = context.getResources();
        for (final ShortcutInfo shortcut : datas) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            // Added before the text is set; each row reuses the same layout params instance.
            itemContainer.addView(textView, itemLayoutParams);
            textView.setText(shortcut.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A bad URI or failed route is ignored so the click is still tracked
                    // afterwards.
                    try {
                        ARouter.getInstance().build(Uri.parse(shortcut.getAction())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the base dismiss is printed and not propagated to the caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            // Any exception from the base show is printed and the popup simply stays hidden.
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
