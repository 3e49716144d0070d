/*
 * Base fragment that gives empty or no-op defaults for the WebPageCallback operations, so
 * subclasses override only what their page needs. Its one real action is close, which finishes the
 * host activity. Subclasses must supply the WebView.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

public abstract  class WebViewContainerFragment extends LayoutBaseFragment implements WebPageCallback {
    @Override
    public String getWebviewTitle() {
        // Returns an empty string, unlike getPathId and getFeedAdContainer, which return null.
        return "";
    }

    @Override
    public boolean onBackPressed() {
        // False reports the back press as not consumed, leaving it to the caller.
        return false;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void close() {
        // When the fragment is detached and getActivity is null, close does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setActionButtons(String jsParam) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Callers must null-check before using the ad container.
        return null;
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void firstInit() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    public abstract WebView getWebView(); //由具体类再实现

}
