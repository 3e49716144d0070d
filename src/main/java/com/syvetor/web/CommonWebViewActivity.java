/*
 * Hosts one web page on its own screen, set up from the intent. onCreate reads the extras, builds
 * the action bar, the covered action bar and the QuanWebView, then has the shared WebPageDelegate
 * load the URL. Page calls that come through WebPageCallback either set the delegate's flags
 * (back, resume/pause, reload on login) or go straight to the delegate's QuanWebView, so they rely
 * on initView having attached it first. Login changes reach the page as AccountEvent on the
 * EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.business.web.actionbarmenu.view.ActionBarMenuController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Full-screen web page: an action bar (title, back, the page's buttons and the menu it is opened with),
 * a covered action bar the page can switch to, and the page in a {@link QuanWebView} (loading page,
 * 30 s timeout, error page with retry, pull to refresh) with the app's JS bridge.
 */
@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseActivity implements WebPageCallback {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATA = "data";
    public static final String KEY_USE_POST = "usePost";
    public static final String KEY_WITH_HEAD = "withHead";
    public static final String KEY_MENU = "menu";
    /** Scripts the page gets on back / resume / pause when it asked for them. */
    public static final String JS_ON_BACK_PRESSED = "onBackPressed()";
    public static final String JS_ON_RESUME = "onResume()";
    public static final String JS_ON_PAUSE = "onPause()";

    @Autowired(name = KEY_URL)
    protected String url;
    @Autowired(name = KEY_TITLE)
    protected String title;
    @Autowired(name = KEY_DATA)
    protected String data;
    @Autowired(name = KEY_USE_POST)
    protected boolean usePost;
    @Autowired(name = KEY_WITH_HEAD)
    protected boolean withHead = true;
    @Autowired(name = KEY_MENU)
    protected String menu;

    private View actionBar;
    private TextView titleView;
    private LinearLayout buttonContainer;
    private LinearLayout menuContainer;
    private CommonCoveredActionBar coveredActionBar;
    /**
     * Holds the QuanWebView and the flags the page asked for; its view stays null until initView
     * attaches it.
     */
    private final WebPageDelegate page = new WebPageDelegate();
    private ActionBarButtonController buttonController;
    private ActionBarMenuController menuController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.web_activity_common_webview);
        initData(getIntent());
        initView();
        EventBus.getDefault().register(this);
        // Loading comes last because WebPageDelegate.load calls into the view that initView
        // attached; an empty url loads nothing.
        page.load(url, usePost, data, withHead);
    }

    /** The extras come from the caller or, for a route URL, from its query (ARouter puts the @Autowired keys). */
    private void initData(Intent intent) {
        // Each extra is read again, overwriting what was injected: a missing url, title, data or
        // menu becomes null, usePost defaults to false and withHead to true.
        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);
        data = intent.getStringExtra(KEY_DATA);
        usePost = intent.getBooleanExtra(KEY_USE_POST, false);
        withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
        menu = intent.getStringExtra(KEY_MENU);
    }

    private void initView() {
        actionBar = findViewById(R.id.web_action_bar);
        titleView = findViewById(R.id.web_title);
        titleView.setText(title);
        ImageView backView = findViewById(R.id.web_back);
        backView.setOnClickListener(v -> onBackPressed());
        buttonContainer = findViewById(R.id.web_button_container);
        menuContainer = findViewById(R.id.web_menu_container);

        coveredActionBar = findViewById(R.id.web_covered_actionbar);
        // Hidden until the page configures it; while it stays gone, setActionButtons puts the
        // page's buttons in the plain action bar.
        coveredActionBar.setVisibility(View.GONE);
        coveredActionBar.showBackButton();
        coveredActionBar.setBackClickListener(v -> onBackPressed());
        coveredActionBar.bind(title, new CommonCoveredActionBar.CoveredActionBarCallback() {
            @Override
            public void onAlpha(int alpha) {
                actionBar.setAlpha(alpha);
            }

            @Override
            public void onVisibilityRequested(int visibility) {
                actionBar.setVisibility(visibility);
            }

            @Override
            public void onIconsDarkChanged(boolean dark) {
                View decor = getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status-bar icons; only that bit is
                // set or cleared and the rest are kept, e.g. flags 0x0 with dark true becomes
                // 0x2000 and back to 0x0 with dark false.
                flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
            }
        });

        QuanWebView quanWebView = findViewById(R.id.web_quan_webview);
        // Attaching hands the page this activity as its WebPageCallback and fills page.view, which
        // every page call below uses.
        page.attach(quanWebView, this);
        // Scrolling the page drives the covered action bar, which answers through the callback
        // above.
        quanWebView.setScrollCallBack(y -> coveredActionBar.onScroll(y));

        menuController = new ActionBarMenuController(this);
        // Without a menu extra the menu container stays empty.
        if (!TextUtils.isEmpty(menu)) {
            menuController.renderMenu(menuContainer, menu);
        }
        buttonController = new ActionBarButtonController(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        page.onAccountEvent();
    }

    @Override
    public void onBackPressed() {
        // The delegate returns false only when the page has not taken over back and the web view
        // has no history, so only then does the activity itself go back.
        if (!page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate resumes the web view before sending onResume() to a page that asked for it.
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page's onPause() script is sent before the web view is paused.
        page.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no AccountEvent can reach a page that is being destroyed.
        EventBus.getDefault().unregister(this);
        if (buttonController != null) {
            // The controller is released before the page it bound buttons to is destroyed.
            buttonController.release();
            buttonController = null;
        }
        page.destroy();
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void reload() {
        page.view.reload();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Read by WebPageDelegate.onBackPressed: true sends onBackPressed() to the page instead of
        // going back in its history.
        page.takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // When true, the delegate sends onResume() and onPause() to the page on those lifecycle
        // calls.
        page.callbackWhenResumeAndPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        page.view.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // When true, the next AccountEvent reloads the page.
        page.reloadWhenLogin = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        page.view.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        page.view.onRefreshComplete();
    }

    @Override
    public void showLoadingPage() {
        page.view.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        page.view.hideLoadingPage();
    }

    @Override
    public void showLoadingDialog() {
        // There is no separate dialog: the dialog calls show and hide the same full loading page
        // as showLoadingPage.
        page.view.showLoadingPage();
    }

    @Override
    public void hideLoadingDialog() {
        page.view.hideLoadingPage();
    }

    @Override
    public void updateTipStatus(int status) {
    }

    /** The page's buttons go to the covered action bar when it shows, else to the action bar. */
    @Override
    public void setActionButtons(String data) {
        // An empty string changes nothing, and so does a parse result of null; the buttons already
        // shown stay.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ActionBarButtonList buttonList = JSON.parseObject(data, ActionBarButtonList.class);
        if (buttonList == null) {
            return;
        }
        // The container is chosen by the covered bar's visibility at the moment of this call, so
        // buttons set before the page shows the covered bar stay in the plain bar.
        LinearLayout container = coveredActionBar.getVisibility() == View.VISIBLE
                ? coveredActionBar.getMenuContainer() : buttonContainer;
        // The buttons are bound to the page's web view; initView has created buttonController by
        // now.
        buttonController.bindButtons(buttonList, container, page.webView());
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
        if (data != null) {
            // refreshAlpha after applyConfig recomputes the bar's alpha under the new settings.
            coveredActionBar.applyConfig(data);
            coveredActionBar.refreshAlpha();
        }
    }

    @Override
    public String getWebviewTitle() {
        // Never null: an absent title extra gives an empty string.
        return title == null ? "" : title;
    }

    @Override
    public String getPathId() {
        // This screen has no path id or push id to give.
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return page.view.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return page.view.getFeedAdContainer();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
