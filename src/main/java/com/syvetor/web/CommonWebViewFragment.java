/*
 * Embeds one web page in another screen. onViewCreated attaches the fragment's QuanWebView to a
 * WebPageDelegate and loads the URL from the arguments; the WebViewContainerFragment calls then
 * either set the delegate's flags or go straight to its view. Login changes reach the page as
 * AccountEvent, with EventBus registration tied to onCreate and onDestroy.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewContainerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A web page inside another screen (a tab): the page in a {@link QuanWebView} with the app's JS bridge.
 * Arguments use the keys of {@link CommonWebViewActivity}.
 */
public class CommonWebViewFragment extends WebViewContainerFragment {
    private final WebPageDelegate page = new WebPageDelegate();

    @Override
    protected int layoutResID() {
        // The cast in onViewCreated needs this layout's root view to be a QuanWebView.
        return R.layout.web_quan_webview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is registered before the view exists; reloadWhenLogin starts false, so an event
        // that comes before the view is attached does nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page.attach((QuanWebView) view, this);
        Bundle args = getArguments();
        // Without arguments the page stays blank; as in the activity, usePost defaults to false
        // and withHead to true.
        if (args != null) {
            page.load(args.getString(CommonWebViewActivity.KEY_URL), args.getBoolean(CommonWebViewActivity.KEY_USE_POST, false),
                    args.getString(CommonWebViewActivity.KEY_DATA), args.getBoolean(CommonWebViewActivity.KEY_WITH_HEAD, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        page.onAccountEvent();
    }

    @Override
    public WebView getWebView() {
        // Null until onViewCreated has attached the view.
        return page.webView();
    }

    @Override
    public boolean onBackPressed() {
        // True when the page took the back press or went back in its history; false leaves the
        // back press to the host.
        return page.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        page.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The web view is destroyed with the fragment itself, not with its view.
        page.destroy();
        super.onDestroy();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        page.takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        page.callbackWhenResumeAndPause = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        page.reloadWhenLogin = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        page.view.enablePullToRefresh(enable);
    }

    @Override
    public void reload() {
        page.view.reload();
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
    public FeedAdContainerView getFeedAdContainer() {
        return page.view.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return page.view.getWebViewLocationOnScreen();
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    /**
     * The fragment has no covered action bar, so the config is dropped.
     */
    @Override
    public void updateCoveredActionBar(JSONObject data) {
    }
}
