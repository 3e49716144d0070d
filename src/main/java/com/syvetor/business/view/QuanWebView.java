/*
 * Hosts a web page inside a pull-to-refresh container, with an error view and two loading pages
 * around it, and drives each load by GET or POST with a 30-second timeout. Once inflated, initView
 * finds the child views and wires up the web view, and init creates a main-thread handler and the
 * timeout task. loadPage shows the loading state, arms the timeout, builds a JSON body and
 * headers, then posts or gets the URL. The chrome client cancels the timeout at full progress, and
 * onPageFinished picks the web content or the error view from the loadFailed flag, which the
 * error, timeout and offline paths all set. Host requests from WebPageCallback are forwarded to
 * optional listeners, and destroy releases the views and callbacks.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageCallback;
import com.syvetor.business.web.QuanChromeClient;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.RefreshLayout;
import unnamed.OnRefreshListener;
import unnamed.DebugFlags;
import unnamed.LoggerFacade;

public class QuanWebView extends RelativeLayout implements WebPageCallback, QuanChromeClient.FileChooserCallBack {

    /**
     * Used as the log tag when a load error is logged in debug mode.
     */
    protected final String className = getClass().getSimpleName();

    /**
     * Milliseconds before timeoutRunnable gives up on a load: 30000 ms is 30 seconds.
     */
    protected final long timeout = 30000;

    /**
     * Read once when the view is built; passed to WebViewHelper.setupWebView and used to gate
     * error logging.
     */
    protected boolean debugMode = DebugFlags.isEnabled();

    protected BaseWebInterface webInterface;
    protected BaseWebView webView;
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected CommonErrorView errorView;

    protected String url;
    protected View loadingPage;
    protected View loadingPageGame;
    private boolean gameMode;

    private ViewGroup parentContainer;

    /**
     * Set by onReceivedError, by the timeout task, or by the offline check during progress;
     * onPageFinished reads it to choose the error view and then clears it.
     */
    protected boolean loadFailed = false;
    /**
     * Set only by the timeout task, so the later progress-100 callback just clears it instead of
     * removing a task that has already run.
     */
    protected boolean timedOut = false;
    /**
     * Set after a successful finish; while true, loadPage leaves the current content visible
     * instead of swapping in the loading page. shouldOverrideUrlLoading clears it for each new
     * navigation.
     */
    protected boolean pageLoaded = false;

    /**
     * When true, loadPage adds common request params to both the body and the headers.
     */
    protected boolean withHead = true;
    /**
     * Chooses between WebViewHelper.postJsonData and loadUrl in loadPage; loadGetUrl and
     * loadPostUrl set it.
     */
    private boolean postRequest = true;
    /**
     * JSON text whose top-level keys loadPage merges into the request body.
     */
    private String postData;

    /**
     * Bound to the main looper, so the timeout task touches views on the UI thread. It is nulled
     * in destroy, which is why each use checks it for null.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;

    protected FeedAdContainerView feedAdContainer;

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void showPullToRefreshView() {
        ViewUtils.show(pullToRefreshView);
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from onFinishInflate after initView. Until it runs, loadPage cannot arm a timeout
     * because handler and timeoutRunnable are still null.
     */
    private void init() {
        createHandler();
        createTimeoutRunnable();
    }

    private void createHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Releases children and drops every listener. Afterwards loadPage returns at once because
     * webView and webInterface are null.
     */
    public void destroy() {
        if (pullToRefreshView != null){
            pullToRefreshView.onRefreshComplete();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if (errorView != null) {
            errorView.setOnRefreshClickListener(null);
            errorView = null;
        }
        setLoadListener(null);

        setFileChooserCallBack(null);

        handler = null;
        timeoutRunnable = null;

    }

    public void setEnableCallBack(EnableCallBack enableCallBack) {
        this.enableCallBack = enableCallBack;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    /**
     * Only this enable switch reaches a listener; enableOnBackPressed and
     * enableUploadAdSdkStatistic do nothing here.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (enableCallBack != null) {
            enableCallBack.onEnableChanged(enable);
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // The container starts with refresh disabled in initView, so pull-to-refresh works only
        // after a page or subclass turns it on here.
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enable);
        }
    }

    public void setRefreshProxyListener(RefreshProxyListener refreshProxyListener) {
        this.refreshProxyListener = refreshProxyListener;
    }

    public void setScrollCallBack(WebViewScrollCallBack scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    public void setReloadWhenLoginCallBack(ReloadWhenLoginCallBack reloadWhenLoginCallBack) {
        this.reloadWhenLoginCallBack = reloadWhenLoginCallBack;
    }

    /**
     * 是否开启登录刷新
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Forwards the page's choice to the registered callback; nothing happens here when none is
        // set.
        if (reloadWhenLoginCallBack != null) {
            reloadWhenLoginCallBack.onReloadWhenLogin(enable);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once destroy has cleared the container.
        int[] location = new int[] { 0, 0 };
        if (pullToRefreshView == null) {
            return location;
        }
        return pullToRefreshView.getWebViewLocationOnScreen();
    }

    /**
     * Extra data for subclasses; none by default.
     */
    protected JSONObject getExtraData() {
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPageGame);
        ViewUtils.hide(loadingPage);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void hidePullToRefreshView() {
        ViewUtils.hide(pullToRefreshView);
    }

    /**
     * Create the timeout Runnable which would call back us in UI thread with handler.
     */
    protected void createTimeoutRunnable() {
        // Marks the load both failed and timed out, stops any refresh spinner, and swaps to the
        // error view. A later onPageFinished then sees loadFailed and keeps the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;
                if (pullToRefreshView != null) {
                    pullToRefreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        // initView must run before init so the views exist when a load is first requested.
        super.onFinishInflate();
        initView();
        init();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void updateTipStatus(int newState) {
    }

    @Override
    public void setActionButtons(String data) {
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public void close() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject paramInfo) {
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    protected void initView() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        // The error view's retry button runs the full loadPage, so the timeout and request body
        // are rebuilt.
        errorView.setOnRefreshClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        loadingPageGame = findViewById(R.id.page_loading_game);
        pullToRefreshView = findViewById(R.id.share_order_webView);
        // Refresh stays off until enablePullToRefresh(true) is called.
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {
        // On first setup the web view comes from the container. After render-process recovery,
        // webView already holds the replacement and is kept.
        if (webView == null) {
            webView = pullToRefreshView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new QuanChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress notifies the load listener, ends the refresh animation and cancels
                // the pending timeout, unless the timeout already fired.
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                } else {
                    // 无网络时标记加载失败
                    if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Below full progress, for URLs that pass the decoded prefix and suffix
                        // checks, having no network marks the load failed so onPageFinished shows
                        // the error view.
                        if (!DeviceUtils.isNetworkAvailable(getContext())) {
                            loadFailed = true;
                        }
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A successful finish reveals the page and its container. A failed one shows only
                // the error view and resets loadFailed so the next load starts clean.
                if (!loadFailed) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showPullToRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hidePullToRefreshView();
                    loadFailed = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Logging happens only in debug mode, using className as the tag.
                if (debugMode) {
                    LoggerFacade.withTag(className).logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // onReceivedError does not switch views itself; it only sets the flag that the
                // following onPageFinished reads.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that request rather than proceeding.
                handler.cancel();
            }

            @RequiresApi(api = 26)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the lost renderer, with its crash flag, as an analytics event; any
                // failure while building or sending the event is printed and ignored.
                try {
                    JSONObject dataObject = new JSONObject();
                    dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                        new byte[]{}), dataObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only with debug flags on does it toast the crash flag. When the renderer was
                // stopped without crashing, it builds a fresh BaseWebView, puts it in the
                // container, reattaches the JS interface, repeats setup and reloads, returning
                // true to mark the loss as handled. A real crash returns false.
                if (DebugFlags.isEnabled() && Build.VERSION.SDK_INT >= 26) {
                    String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + detail.didCrash();
                    ToastUtils2.show(getContext(),
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}) + detail.didCrash()
                    );
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadPage();
                        return true;
                    } else {
                        return false;
                    }
                }
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes that WebViewHelper handles are consumed. Any other URL resets the load
                // flags and loads in this same view, returning true so the system does not open it
                // elsewhere.
                if (WebViewHelper.handleUrlScheme(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadFailed = false;

                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Nullable
            @org.jetbrains.annotations.Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Both overloads ask the cache manager; a null result lets the web view fetch the
                // resource from the network as usual.
                return WebViewCacheManager.getInstance().interceptRequest(url);
            }

            @Nullable
            @org.jetbrains.annotations.Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheManager.getInstance().interceptRequest(request);
            }
        });
        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current page directly, bypassing loadPage, so no
                // timeout is armed and no body is resent; the proxy listener is then told.
                if (webView != null) {
                    webView.reload();
                    if (refreshProxyListener != null) {
                        refreshProxyListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = null;
                // When the Content-Disposition contains the decoded marker, the file name is the
                // text starting nine characters after the marker's start; otherwise the name stays
                // null.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }

                try {
                    // The download is handed to the JS interface, and any exception it throws is
                    // ignored.
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {

                }
            }
        });
        webView.setScrollListener(new BaseWebView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                //x，y 当前水平滑动距离，垂直滑动距离(px)
                if (scrollCallBack != null) {
                    // Only the vertical offset in pixels reaches the callback; the horizontal
                    // values are dropped.
                    scrollCallBack.onScrolled(y);
                }
            }
        });
    }

    /**
     * 设置默认js接口
     */

    public void setDefaultWebInterface() {
        // A null container makes the JS interface use this view as its page callback.
        setWebInterface(null);
    }

    @Override
    public void reload() {
        loadPage();
    }

    /**
     * 设置自定义js接口
     */
    public void setWebInterface(WebPageCallback container) {
        // Does nothing before initView sets up webView. It must be called before loading, because
        // loadPage returns early without an interface.
        if (webView == null) return;
        if (container == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, container);
        }
        webView.setJavascriptInterface(webInterface);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallBack) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(filePathCallBack);
        }
    }

    @Override
    public void showLoadingPage() {
        if (!gameMode) {
            ViewUtils.show(loadingPage);
        }
    }

    /**
     * WebView加载页面
     */
    protected void loadPage() {
        // Returns with no visible change until a web view and a JS interface both exist.
        if (webView == null || webInterface == null) return;
        // Only a load with no page shown yet switches to the loading state; a reload of a shown
        // page keeps its content visible.
        if (!pageLoaded) {
            loadFailed = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();

        // Removing before posting keeps at most one timeout pending, so each call restarts the
        // full 30 seconds.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeout);
        }

        try {
            JSONObject dataObject = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The common params go into the body under one decoded key and, as a string, into the
            // headers under another.
            if (withHead) {
                dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBuilder
                    .buildCommonParams(getContext().getApplicationContext()));
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBuilder.buildCommonParams(getContext()).toString());
            }
            // postData keys are copied over the body; a key that is already present is overwritten
            // by the postData value.
            if (postData != null && !TextUtils.isEmpty(postData)) {
                JSONObject jpostData = new JSONObject(postData);
                Iterator<String> itt = jpostData.keys();
                while (itt.hasNext()) {
                    String key = itt.next();
                    dataObject.put(key, jpostData.get(key));
                }
            }
            // POST sends the merged JSON body. GET never sends the body; it only uses it to decide
            // whether to pass the headers map.
            if (postRequest) {
                WebViewHelper.postJsonData(webView, url, dataObject);
            } else {
                String overrideData = dataObject.toString();
                if (!TextUtils.isEmpty(overrideData)
                    && !overrideData.equals(StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * GET 加载
     */
    public void loadGetUrl(String url, boolean withHead) {
        // Switches to GET; postData stays as set by any earlier loadPostUrl and is still merged
        // before the header decision.
        postRequest = false;
        this.url = url;
        this.withHead = withHead;
        loadPage();
    }

    /**
     * 暂停网页
     */
    public void pauseWebView() {
        if (webView != null) {
            // Forwards the host's pause so the page's timers and media stop; nothing happens once
            // destroy has run.
            webView.onPause();
        }
    }

    /**
     * 恢复网页
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * POST加载
     */
    public void loadPostUrl(final String url, String data, boolean withHead) {
        // Sets everything loadPage reads before calling it; passing null data leaves the body with
        // only the common params, if any.
        this.url = url;
        this.postRequest = true;
        this.withHead = withHead;
        this.postData = data;
        loadPage();
    }

    /**
     * 重新加载网页
     */
    public void reloadWebView() {
        if (webView != null) {
            // Plain reload that skips the loading page, the timeout and the request body built by
            // loadPage.
            webView.reload();
        }
    }


    public void setFileChooserCallBack(QuanChromeClient.FileChooserCallBack openFileChooserCallBack) {
        this.fileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * The argument is the vertical scroll position in pixels, taken from BaseWebView's scroll
     * listener.
     */
    public interface WebViewScrollCallBack {
        public void onScrolled(int options);
    }

    public interface EnableCallBack {
        void onEnableChanged(boolean enable);
    }

    public interface RefreshProxyListener {
        void onRefresh();
    }

    public interface LoadListener {
        void onLoaded();
    }

    /**
     * The listener fields below are set through their setters; each is optional, and destroy
     * clears the load and file-chooser ones.
     */
    private RefreshProxyListener refreshProxyListener;
    private WebViewScrollCallBack scrollCallBack;
    private EnableCallBack enableCallBack;

    private QuanChromeClient.FileChooserCallBack fileChooserCallBack;

    private ReloadWhenLoginCallBack reloadWhenLoginCallBack;

    private LoadListener loadListener;

    public interface ReloadWhenLoginCallBack {
        public void onReloadWhenLogin(boolean enable);
    }
}
