/*
 * An abstract activity that wraps each subclass layout in a shared frame with a title bar.
 * onCreate sets the status bar colors and installs activity_base_title_layout. initBaseView then
 * configures the bar from titleBarOptions() and inflates layoutResID() into base_fl_main. Only
 * after that does onCreate call initView, so subclasses can find their own views. Overridable
 * hooks supply the colors and the fitsSystemWindows choice.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.R;
import com.syvetor.business.view.SuperCommonActionbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StatusBarUtil2;

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected FrameLayout baseContentMain;
    protected SuperCommonActionbar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarMColor = getResources().getColor(statusBarMColor());
        int statusBarColor = getResources().getColor(statusBarColor());
        // When the status bar is not translucent, both colors passed are statusBarMColor, so
        // statusBarColor only takes effect with a translucent bar.
        StatusBarUtil2.setStatusBarStyle(this, isNeedTranslateBar(), statusBarMColor,
                !isNeedTranslateBar() ? statusBarMColor : statusBarColor);

        setContentView(R.layout.activity_base_title_layout);
        StatusBarUtils.setFitsSystemWindows(this, isFitsSystemWindows());
        initBaseView();
        initView();
    }

    private void initBaseView() {
        titleBar = findViewById(R.id.base_title_bar);
        TitleBarOptions titleBarOptions = titleBarOptions();
        // A null options object hides the bar entirely; otherwise the bar is shown with its title.
        if (titleBarOptions != null) {
            titleBar.setTitle(titleBarOptions.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back goes through onBackPressed, so subclass overrides of back handling still
                // apply to this button.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        baseContentMain = findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());
        // Inflates with baseContentMain as the parent, which attaches the subclass layout inside
        // the shared frame.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    public void setTitleText(String title) {
        // Does nothing for a null title, or before initBaseView has found the bar.
        if (title != null & titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    protected @Nullable
    abstract TitleBarOptions titleBarOptions();


    @ColorRes
    protected int backgroundColor() {
        return R.color.color_ffffff;
    }

    protected abstract void initView();

    protected abstract int layoutResID();


    protected boolean isFitsSystemWindows() {
        return true;
    }

    @ColorRes
    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }

    @ColorRes
    protected int statusBarColor() {
        return R.color.color_33000000;
    }
}
