/*
 * Debug screen that loads a web page and, through BaseWebInterface, requests two ad views built
 * from fixed JSON parameters. Ten seconds later it asks the interface to show both. The activity
 * is also the WebPageCallback the interface calls back into. Only getFeedAdContainer,
 * getWebViewLocationOnScreen and getActivity return real values; the other callbacks are empty or
 * return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskRunner;

import wendu.dsbridge.DWebView;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebPageCallback {

    private CommonPullToRefreshWebView pullToRefreshWebView;
    /**
     * Handed to the web interface through getFeedAdContainer; set in initView.
     */
    private FeedAdContainerView mFlAdContainer;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // The DWebView inside the pull-to-refresh wrapper receives both the URL and the bridge
        // interface.
        DWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the page load to Sensors analytics alongside the real load above.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // This activity serves as both the host activity and the page callback.
        BaseWebInterface webInterface = new BaseWebInterface(this, webView, this);
        try {
            // Keys come from StringDecoder; the numbers are passed through unchanged to
            // loadAdView.
            JSONObject jsonObjectFlow = new JSONObject();
            jsonObjectFlow.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            jsonObjectFlow.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObjectFlow.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObjectFlow.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObjectFlow.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            // Each config is loaded here and shown later using the same JSONObject instance, so
            // show matches load.
            webInterface.loadAdView(jsonObjectFlow);
            JSONObject jsonObjectPopUp = new JSONObject();
            jsonObjectPopUp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            jsonObjectPopUp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObjectPopUp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObjectPopUp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            jsonObjectPopUp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            webInterface.loadAdView(jsonObjectPopUp);
            // Runs after 10000 ms; the lambda runs outside the outer try, so it catches its own
            // exceptions.
            TaskRunner.runDelayed(() -> {
                try {
                    webInterface.showAdView(jsonObjectFlow);
                    webInterface.showAdView(jsonObjectPopUp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10000l);

        } catch (JSONException e) {
            // Only JSONObject.put can throw here; on failure the ads are not requested and the
            // page stays loaded.
            e.printStackTrace();
        }
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to (0, 0) when initView has not yet set up the web view.
        int[] location = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void reload() {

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
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Null until initView runs; the web interface places ad views into this container.
        return mFlAdContainer;
    }

    @Override
    public void close() {

    }

    @Override
    public void updateTipStatus(int status) {

    }
}
