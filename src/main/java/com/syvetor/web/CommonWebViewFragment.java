package com.syvetor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewContainerFragment;
import com.syvetor.business.web.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A web page inside another screen (a tab): the page in a {@link QuanWebView} with the app's JS bridge.
 * Arguments use the keys of {@link CommonWebViewActivity}.
 */
public class CommonWebViewFragment extends WebViewContainerFragment {
    private QuanWebView quanWebView;
    private boolean takeOverBackPressed;
    private boolean callbackWhenResumeAndPause;
    private boolean reloadWhenLogin;

    public static CommonWebViewFragment newInstance(String url, boolean usePost, boolean withHead, String data) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewActivity.KEY_URL, url);
        args.putBoolean(CommonWebViewActivity.KEY_USE_POST, usePost);
        args.putBoolean(CommonWebViewActivity.KEY_WITH_HEAD, withHead);
        args.putString(CommonWebViewActivity.KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.web_quan_webview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quanWebView = (QuanWebView) view;
        quanWebView.setWebInterface(this);
        quanWebView.setEnableCallBack(enable -> callbackWhenResumeAndPause = enable);
        quanWebView.setReloadWhenLoginCallBack(enable -> reloadWhenLogin = enable);
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(CommonWebViewActivity.KEY_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean withHead = args.getBoolean(CommonWebViewActivity.KEY_WITH_HEAD, true);
        if (args.getBoolean(CommonWebViewActivity.KEY_USE_POST, false)) {
            quanWebView.loadPostUrl(url, args.getString(CommonWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadGetUrl(url, withHead);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public WebView getWebView() {
        return quanWebView == null ? null : quanWebView.getWebView();
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJs((BaseWebView) getWebView(), CommonWebViewActivity.JS_ON_BACK_PRESSED);
            return true;
        }
        if (quanWebView != null && quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (quanWebView != null) {
            quanWebView.resumeWebView();
        }
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs((BaseWebView) getWebView(), CommonWebViewActivity.JS_ON_RESUME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs((BaseWebView) getWebView(), CommonWebViewActivity.JS_ON_PAUSE);
        }
        if (quanWebView != null) {
            quanWebView.pauseWebView();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
        super.onDestroy();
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
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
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
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
    }
}
