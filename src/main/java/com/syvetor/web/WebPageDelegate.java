package com.syvetor.web;

import android.text.TextUtils;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.WebViewHelper;

/**
 * What {@link CommonWebViewActivity} and {@link CommonWebViewFragment} share: the page in a
 * {@link QuanWebView} with the screen's JS bridge, and what the page asked for (back, resume/pause, reload
 * on login). The screens pass the other page calls straight to {@link #view}, which does nothing once
 * destroyed (and the bridge lets no call through by then).
 */
final class WebPageDelegate {
    QuanWebView view;
    boolean takeOverBackPressed;
    boolean callbackWhenResumeAndPause;
    boolean reloadWhenLogin;

    void attach(QuanWebView view, WebPageCallback container) {
        this.view = view;
        view.setWebInterface(container);
        view.setEnableCallBack(enable -> callbackWhenResumeAndPause = enable);
        view.setReloadWhenLoginCallBack(enable -> reloadWhenLogin = enable);
    }

    void load(String url, boolean usePost, String data, boolean withHead) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (usePost) {
            view.loadPostUrl(url, data, withHead);
        } else {
            view.loadGetUrl(url, withHead);
        }
    }

    BaseWebView webView() {
        return view == null ? null : (BaseWebView) view.getWebView();
    }

    /** @return false when the screen itself should go back */
    boolean onBackPressed() {
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJs(webView(), CommonWebViewActivity.JS_ON_BACK_PRESSED);
        } else if (view != null && view.canGoBack()) {
            view.goBack();
        } else {
            return false;
        }
        return true;
    }

    void onResume() {
        view.resumeWebView();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(webView(), CommonWebViewActivity.JS_ON_RESUME);
        }
    }

    void onPause() {
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateJs(webView(), CommonWebViewActivity.JS_ON_PAUSE);
        }
        view.pauseWebView();
    }

    void onAccountEvent() {
        if (reloadWhenLogin) {
            view.reload();
        }
    }

    void destroy() {
        if (view != null) {
            view.destroy();
        }
    }
}
