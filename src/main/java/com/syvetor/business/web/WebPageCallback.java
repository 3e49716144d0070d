/*
 * Declares the calls a hosting screen must support for its page: switches that turn host
 * behaviours on or off (back key, resume/pause, pull-to-refresh, reload on login, ad SDK statistic
 * upload), loading and refresh feedback, action-bar content given as a string or JSONObject, and
 * getters for the page's title, ids, on-screen position, feed ad container and host Activity.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What a web page's JS bridge (BaseWebInterface) asks of the screen that shows the page.
 */
public interface WebPageCallback {
    void close();

    void reload();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void updateTipStatus(int status);

    void setActionButtons(String data);

    void updateCoveredActionBar(JSONObject data);

    String getWebviewTitle();

    String getPathId();

    String getPushArriveId();

    int[] getWebViewLocationOnScreen();

    FeedAdContainerView getFeedAdContainer();

    Activity getActivity();
}
