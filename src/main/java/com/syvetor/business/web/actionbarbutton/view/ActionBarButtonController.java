/*
 * Builds the web page's action bar buttons from an ActionBarButtonList and runs each button's
 * JavaScript in the bound web view when the button is tapped. In normal mode, bindButtons inflates
 * one view per button and tags each view with its position in the list. In more mode, it inflates
 * a single view that opens an ActionBarButtonWindow dropdown listing all the buttons. Both paths
 * send taps to onButtonClick, which adds a decoded prefix to the button's script and evaluates it
 * through WebViewHelper. bindButtons must run before onButtonClick, because it sets the list, web
 * view and container that onButtonClick reads.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActionBarButtonController implements OnButtonClickListener {
    public Context context;
    private ActionBarButtonWindow buttonWindow;
    public ActionBarButtonList buttonList;
    /**
     * Set only between bindButtons and release, and onButtonClick does nothing while it is null.
     */
    private BaseWebView webView;               // NeedRelease
    private LinearLayout menuContainer;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * After release, clicks are ignored because webView is null. The window is released here and
     * created again by the next bindButtons call in more mode.
     */
    public void release() {
        webView = null;
        menuContainer = null;

        if (buttonWindow != null) {
            buttonWindow.release();
            buttonWindow = null;
        }
    }

    public void bindButtons(ActionBarButtonList buttonList, LinearLayout menuContainView, final BaseWebView dWebView) {
        this.buttonList = buttonList;
        this.webView = dWebView;
        this.menuContainer = menuContainView;

        // Clearing the container first means a rebind replaces the previous buttons instead of
        // adding to them.
        menuContainView.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            int index = 0;
            for (final ActionBarButtonBean button : buttonList.getButtons()) {
                final RelativeLayout view;
                view = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                menuContainView.addView(view);

                // Type 0 shows only an icon that Glide loads from src, and type 1 shows src as
                // text. Any other type shows both the icon and getText in the second label.
                if (button.getType() == 0) {
                    Glide.with(view.getContext()).load(button.getSrc()).into((ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) view.findViewById(R.id.text)).setText(button.getSrc());
                    view.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(view.getContext()).load(button.getSrc()).into((ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text2)).setText(button.getText());
                    view.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (button.hasRedPoint()) {
                    view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag is the button's position in the list, so the third inflated view gets 2,
                // which onClick reads back to find the same bean.
                view.setTag(index++);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();

                        onButtonClick(index);

                        // The red point is cleared after the script runs, and only on this view,
                        // so other buttons keep their markers.
                        ActionBarButtonBean button = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            final RelativeLayout view;
            view = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            menuContainView.addView(view);

            if (buttonList.hasRedpoint()) {
                view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // One window is reused across rebinds, and only its buttons are replaced, with this
            // controller as their listener.
            if (buttonWindow == null) {
                buttonWindow = new ActionBarButtonWindow(context);
            }
            buttonWindow.setButtons(buttonList.getButtons(), this);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The x offset is the negative window width plus 30% of the anchor width. A
                    // 400 px window under a 100 px anchor gets -400 + 30 = -370, so the window's
                    // right edge sits 30 px past the anchor's left edge.
                    buttonWindow.showAsDropDown(view, -buttonWindow.getWidth() + (int) (view.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int buttonIndex) {
        // Returns early when no web view is bound or when the list holds null at this index.
        if (webView == null || buttonList.getButtons().get(buttonIndex) == null) return;

        final ActionBarButtonBean button = buttonList.getButtons().get(buttonIndex);
        // The script that runs is a decoded prefix followed by the bean's own JavaScript.
        final String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript();
        WebViewHelper.evaluateJs(webView, js);

        // In more mode, the single trigger view's red point is hidden once the list reports no
        // remaining red points, which keeps the trigger in step with the individual buttons.
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            menuContainer.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }
}
