/*
 * Shows a web page in a dialog-style activity whose backdrop stays transparent until the page has
 * loaded; taps on the backdrop or the close button dismiss it. onCreate reads the target url and
 * options from the intent, builds the views, starts a 30-second timeout and calls postUrlData,
 * which either posts a JSON body or calls loadUrl with the url and an optional map of values. The
 * progress callback, the error callback and the timeout runnable share the hasError, timeout and
 * loadSuccess flags to decide whether the page or the error view is shown. The error view's
 * refresh button resets these flags and restarts the same flow, and the activity serves as the
 * WebPageCallback handed to the page's JavaScript bridge.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LoggerFacade;

@Route(path = "/web/CommonDialogWebViewActivity")
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebPageCallback {

    /**
     * Keys for the extras that initData reads, so an Intent starting this activity carries the
     * url, data and both flags under these names.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final boolean DEBUG = DebugFlags.isDebug();
    private final String TAG = getClass().getSimpleName();
    /**
     * Autowired fields are filled by the generated injector when ARouter injection runs. initData
     * then overwrites url, usePost, withHead and data from the intent.
     */
    @Autowired
    protected String url;
    @Autowired
    protected boolean usePost;
    @Autowired
    protected boolean withHead;
    /**
     * When true and the page loaded without error, back presses go to page script instead of
     * closing. enableOnBackPressed can change this at runtime.
     */
    @Autowired
    protected boolean takeOverBackPressed;
    @Autowired
    protected boolean callbackWhenResumAndPause;
    private View backgroundView;
    private ImageView closeButton;
    private BaseWebView contentWebView;
    /**
     * Time in milliseconds that the page has to reach 100% progress before the timeout runnable
     * shows the error view; 30000 ms is 30 seconds.
     */
    private final long LOAD_TIME_OUT = 30000;
    private Runnable timeoutRunnable;
    private Handler handler = new Handler();
    private BaseWebInterface webAppInterface;
    private CommonErrorView carNoDataView;
    /**
     * Set by network loss during loading, by onReceivedError or by the timeout, and read once
     * progress reaches 100 to choose between the content view and the error view.
     */
    private boolean hasError = false;
    /**
     * True only after a load finished without error; onBackPressed requires it before handing back
     * presses to the page.
     */
    private boolean loadSuccess = false;
    @Autowired
    protected String data;
    /**
     * Makes the first 100% progress after a timeout be ignored so the error view stays up. That
     * progress callback then clears it again.
     */
    private boolean timeout = false;

    /**
     * The field is nulled after destroying, so a second call from onDestroy or
     * onDetachedFromWindow does nothing.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    /**
     * INVISIBLE keeps the WebView's layout space while it loads, unlike the error view, which is
     * hidden with GONE.
     */
    private void hideContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.INVISIBLE) {
                contentWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.GONE) {
                carNoDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overwrites url, data and both flags from the intent on every create. A missing extra gives
     * null for the strings and true for usePost and withHead, whatever the field held before.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initTimeoutRunable() {
        // Marks the page load as failed when it has not finished in time
        timeoutRunnable = new Runnable() {
            @Override public void run() {
                if (DEBUG) {
                    LoggerFacade.withTag(TAG).logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // With timeout set, the next 100% progress callback skips its handling, so a page
                // that finishes late does not replace the error view.
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent and becomes opaque only when progress reaches 100.
        backgroundView.getBackground().setAlpha(0);
        // Tapping outside the page closes the dialog, and finish applies the fade animation.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        carNoDataView.setOnRefreshClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override public void onClick(View view) {
                // Refresh acts only while the WebView and bridge exist. It clears both flags and
                // cancels any pending timer before posting a fresh 30-second one, so only one
                // timeout is ever queued. It then sends the request again.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        contentWebView = findViewById(R.id.dialog_webview);
        // Color 0 is fully transparent, so nothing covers the transparent backdrop before the page
        // paints.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        // The bridge is created before any load starts, so it already exists when postUrlData
        // first runs.
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {

                if (DEBUG) {
                    LoggerFacade.withTag(TAG).logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // This branch runs each time progress reaches 100, including after a refresh or a
                // link loaded through shouldOverrideUrlLoading. Each time it shows the close
                // button and makes the backdrop opaque.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // After a timeout the error view is already showing, so this completion only
                    // clears the flag and leaves the views as they are.
                    if (timeout) {
                        timeout = false;
                    } else {
                        if (!hasError) {
                            loadSuccess = true;
                            hideLoadingDialog();
                            hideNoDataView();
                            showContentView();
                        } else {
                            showNoDataView();
                            hideLoadingDialog();
                            hideContentView();
                            hasError = false;
                        }

                        // The pending timeout is cancelled only on a completion that had not
                        // already timed out.
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                } else {
                    // Below 100%, lost network marks the load as failed. For example, progress 40
                    // with no network sets hasError, then progress 100 shows the error view and
                    // clears the flag.
                    if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LoggerFacade.withTag(TAG).logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only the flag changes here; the views switch when progress reaches 100 or when
                // the timer fires.
                hasError = true;
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Urls the helper handles are consumed without loading. Every other url loads in
                // this same WebView with both flags reset, so back presses go to the system until
                // the new page completes cleanly.
                if (WebViewHelper.handleUrlScheme(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    /**
     * Passes this activity as the WebPageCallback, whose overrides below change how this screen
     * behaves.
     */
    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * In POST mode, one JSON object is built: the common request params go under a StringDecoder
     * key when withHead is set, then every top-level key of data is copied in, so a data key equal
     * to that key replaces it. For example, data {"a":1} with withHead gives two keys. Invalid
     * JSON in data is logged, and the object is still posted with whatever was added before the
     * failure.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (withHead) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBuilder.buildCommonParams(getApplicationContext()));
                }

                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonSubObject = new JSONObject(data);
                    Iterator<String> keys = jsonSubObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        jsonObject.put(key, jsonSubObject.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            WebViewHelper.postJsonData(contentWebView, url, jsonObject);
        } else {

            // In the other mode, the common params as text and the raw data string each become one
            // map entry. With neither present, the plain url is loaded.
            HashMap<String, String> params = new HashMap<>();
            if (withHead) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBuilder.buildCommonParams(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            if (params.isEmpty()) {
                // Each load is also reported to the analytics helper with the same arguments.
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, params);
            }
        }
    }

    private void showContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.VISIBLE) {
                contentWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.VISIBLE) {
                carNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void close() {
        finish();
    }

    /**
     * Sets whether onBackPressed hands back presses to page script.
     */
    @Override public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    /**
     * Left empty, so requests for pull-to-refresh, reload on login and ad statistics have no
     * effect in this dialog.
     */
    @Override public void enablePullToRefresh(boolean enable) {

    }

    @Override public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override public void enableReloadWhenLogin(boolean enable) {

    }

    @Override public void enableUploadAdSdkStatistic(boolean enable) {

    }

    /**
     * Closing by backdrop, close button, the close callback or system back all go through finish,
     * so the fade-out animation is applied each time.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * This screen has no ad container, path id or push id, so these getters return null.
     */
    @Override public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override public String getPathId() {
        return null;
    }

    @Override public String getPushArriveId() {
        return null;
    }

    @Override public String getWebviewTitle() {
        return "";
    }

    /**
     * Returns the WebView's position in its window, or {0, 0} when the field is null.
     */
    @Override public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (contentWebView == null) {
            return location;
        }
        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override public void hideLoadingPage() {

    }

    @Override public void onBackPressed() {
        // Script runs only for a page that finished loading without error. During loading or on
        // the error view, back closes the dialog as usual.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same fade animation as finish, here for the opening transition.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // Order matters here. initData must set url and the flags before postUrlData reads them,
        // initView must create contentWebView before the load, and initTimeoutRunable must run
        // before the timer is posted.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing first guarantees a single pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);

        postUrlData();
    }

    /**
     * Releases the WebView, the bridge and the refresh listener, then removes the pending timeout
     * so it cannot fire after the activity is gone. The refresh handler checks the nulled handler
     * before using it.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }

        contentWebView = null;

        if (carNoDataView != null) {
            carNoDataView.setOnRefreshClickListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    /**
     * Whichever of this and onDestroy runs first destroys the WebView; the other finds the field
     * null and skips that step.
     */
    @Override public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override protected void onPause() {
        super.onPause();
        // Pause and resume reach page script only after the page turns them on through
        // enableOnResumeOnPause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override public void onRefreshComplete() {

    }

    @Override public void pullToRefresh() {

    }

    /**
     * Sends the original request again, but unlike the refresh button it does not restart the
     * timeout or show the loading state.
     */
    @Override public void reload() {
        postUrlData();
    }

    @Override public void setActionButtons(String s) {

    }

    @Override public void showLoadingPage() {

    }

    @Override public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override public void updateTipStatus(int i) {

    }
}
