package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.WebViewHelper;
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

    protected String url;
    protected String title;
    protected String data;
    protected boolean usePost;
    protected boolean withHead = true;
    protected String menu;

    private boolean takeOverBackPressed;
    private boolean callbackWhenResumeAndPause;
    private boolean reloadWhenLogin;

    private View actionBar;
    private TextView titleView;
    private LinearLayout buttonContainer;
    private LinearLayout menuContainer;
    private CommonCoveredActionBar coveredActionBar;
    private QuanWebView quanWebView;
    private ActionBarButtonController buttonController;
    private ActionBarMenuController menuController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        initData(getIntent());
        initView();
        EventBus.getDefault().register(this);
        loadPage();
    }

    private void initData(Intent intent) {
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
                flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
            }
        });

        quanWebView = findViewById(R.id.web_quan_webview);
        quanWebView.setWebInterface(this);
        quanWebView.setScrollCallBack(y -> coveredActionBar.onScroll(y));
        quanWebView.setEnableCallBack(enable -> callbackWhenResumeAndPause = enable);
        quanWebView.setReloadWhenLoginCallBack(enable -> reloadWhenLogin = enable);

        menuController = new ActionBarMenuController(this);
        if (!TextUtils.isEmpty(menu)) {
            menuController.renderMenu(menuContainer, menu);
        }
        buttonController = new ActionBarButtonController(this);
    }

    private void loadPage() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (usePost) {
            quanWebView.loadPostUrl(url, data, withHead);
        } else {
            quanWebView.loadGetUrl(url, withHead);
        }
    }

    private BaseWebView pageView() {
        return quanWebView == null ? null : (BaseWebView) quanWebView.getWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJs(pageView(), JS_ON_BACK_PRESSED);
        } else if (quanWebView != null && quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (quanWebView != null) {
            quanWebView.resumeWebView();
        }
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(pageView(), JS_ON_RESUME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(pageView(), JS_ON_PAUSE);
        }
        if (quanWebView != null) {
            quanWebView.pauseWebView();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumeAndPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        if (quanWebView != null) {
            quanWebView.pullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (quanWebView != null) {
            quanWebView.onRefreshComplete();
        }
    }

    @Override
    public void showLoadingPage() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    /** The page's buttons go to the covered action bar when it shows, else to the action bar. */
    @Override
    public void setActionButtons(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ActionBarButtonList buttonList = JSON.parseObject(data, ActionBarButtonList.class);
        if (buttonList == null) {
            return;
        }
        LinearLayout container = coveredActionBar.getVisibility() == View.VISIBLE
                ? coveredActionBar.getMenuContainer() : buttonContainer;
        buttonController.bindButtons(buttonList, container, pageView());
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
        if (data != null) {
            coveredActionBar.applyConfig(data);
            coveredActionBar.refreshAlpha();
        }
    }

    @Override
    public String getWebviewTitle() {
        return title == null ? "" : title;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
