/*
 * Builds the icon row of a web page's action bar from a JSON menu config string. Each shortcut
 * becomes an icon that routes to its action URI when tapped. A non-empty "more" group adds one
 * extra icon that opens a dropdown ActionBarMenuWindow listing its items. One popup instance is
 * kept across renders and only its items are replaced, and every icon shares one layout params
 * object.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuConfig;
import unnamed.MoreMenu;
import unnamed.ShortcutInfo;

public class ActionBarMenuController {
    final private Context context;
    /**
     * Shared by every icon added to the container: wrap-content size, a 10dp right margin, and
     * vertical centering within the row.
     */
    final private LinearLayout.LayoutParams layoutParams;
    /**
     * Created on the first render that has more-menu items, then reused; later renders only call
     * setMenuItems on it.
     */
    private ActionBarMenuWindow menuWindow;

    public ActionBarMenuController(Context context) {
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtils.dipToPx(10.0f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void renderMenu(final LinearLayout menuContainView, String datas) {
        if (menuContainView == null) {
            return;
        }

        // Old icons are cleared before the data check, so passing null data leaves the bar empty
        // rather than stale.
        menuContainView.removeAllViews();
        if (datas == null || layoutParams == null) {
            return;
        }

        // fastjson maps the string onto MenuConfig; the shortcuts list and the more-menu come from
        // this one object.
        MenuConfig menuConfig = JSON.parseObject(datas, MenuConfig.class);
        List<ShortcutInfo> shortcuts = menuConfig.getShortcuts();
        for (ShortcutInfo shortcut : shortcuts) {
            ImageView iconView = new ImageView(context);
            menuContainView.addView(iconView, layoutParams);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A malformed action URI or a failed route is swallowed, so the click is still
                    // tracked below.
                    try {
                        ARouter.getInstance().build(Uri.parse(shortcut.getAction())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            Glide.with(context).load(shortcut.getIcon())
                    .into(iconView);
        }

        MoreMenu moreMenu = menuConfig.getMoreMenu();
        // 更多菜单项收进弹出窗口
        if (moreMenu != null) {
            ArrayList<ShortcutInfo> menuItems = moreMenu.getItems();
            // With no items, no "more" icon is added, but the shortcut icons built above remain.
            if (menuItems == null || menuItems.isEmpty()) {
                return;
            }

            ImageView iconView = new ImageView(context);
            menuContainView.addView(iconView, layoutParams);

           if (menuWindow == null) {
               menuWindow = new ActionBarMenuWindow(context);
           }
           menuWindow.setMenuItems(menuItems);

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Shifts the popup left so its right edge lines up with 80% of the icon's
                    // width; e.g. a 300px popup over a 50px icon gives xoff = -300 + 40 = -260.
                    menuWindow.showAsDropDown(iconView, -menuWindow.getWidth() + (int) (iconView.getWidth() * 0.8f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Glide loads the icon asynchronously, so the view is already in the row and clickable
            // before the image arrives.
            Glide.with(context).load(moreMenu.getIcon())
                    .into(iconView);
        }
    }
}
