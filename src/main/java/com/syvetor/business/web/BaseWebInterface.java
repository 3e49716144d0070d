/*
 * Receives calls from the page on the web view's bridge thread. Most calls read their arguments
 * right away, then run the work on the main thread through runOnUi. Screen actions go to the
 * WebPageCallback, ad layers go to a FeedBannerLoader that is created lazily, and files go to the
 * system DownloadManager. Calls that wait for an answer take a CompletionHandler, used directly or
 * through JsCallHandler subclasses. After destory, container and webView are null, so most calls
 * become no-ops.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.syvetor.business.cocos.feed_display_support.FeedBannerLoader;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.BaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * The JS bridge of the app's web pages (DSBridge 2.x form: each page call is a public
 * {@code @JavascriptInterface} method taking the page's JSONObject, plus a CompletionHandler when the page
 * waits for an answer). It passes the page's requests to the screen that shows it ({@link WebPageCallback}).
 */
public class BaseWebInterface {
    /** Key under which {@link JsCallHandler#fillParams} adds the app's common request parameters. */
    public static final String KEY_COMMON_PARAMS = "phead";
    /** Keys of the page's arguments. */
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_STATUS = "status";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ICON = "icon";
    public static final String KEY_SHARE_TYPE = "shareType";
    public static final String KEY_SHARE_CONTENT = "shareContent";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_URL = "url";
    /** Name of the page function that gets the ad events. */
    public static final String KEY_CALLBACK = "callback";

    /**
     * Used for the ad tip view, the download service and the common request parameters; destory
     * keeps it.
     */
    protected Context mContext;
    private DWebView webView;
    private WebPageCallback container;
    /**
     * Tied to the main looper, so posted work runs on the UI thread whatever thread the bridge
     * uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    AdTipView mAdTipView;
    private FeedBannerLoader feedBannerLoader;

    public BaseWebInterface(Context context, DWebView webView, WebPageCallback container) {
        this.mContext = context;
        this.webView = webView;
        this.container = container;
    }

    public DWebView getWebView() {
        return webView;
    }

    private void runOnUi(Runnable runnable) {
        // On the main thread the work runs at once, inside the caller; on any other thread it is
        // posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void runHandler(final JsCallHandler handler, final JSONObject params) {
        // The arguments are turned into a string before posting, so the handler sees them as they
        // were at call time. A null object becomes "{}".
        final String parameter = params == null ? "{}" : params.toString();
        runOnUi(() -> handler.handle(parameter));
    }

    @JavascriptInterface
    public void close(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.close();
            }
        });
    }

    @JavascriptInterface
    public void reload(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.reload();
            }
        });
    }

    @JavascriptInterface
    public void enableOnBackPressed(JSONObject params) {
        // Read on the calling thread. A missing or non-boolean enable counts as false, so a call
        // without it turns the feature off.
        final boolean enable = params.optBoolean(KEY_ENABLE, false);
        runOnUi(() -> {
            if (container != null) {
                container.enableOnBackPressed(enable);
            }
        });
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) {
        final boolean enable = params.optBoolean(KEY_ENABLE, false);
        runOnUi(() -> {
            if (container != null) {
                container.enableOnResumeOnPause(enable);
            }
        });
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject params) {
        final boolean enable = params.optBoolean(KEY_ENABLE, false);
        runOnUi(() -> {
            if (container != null) {
                container.enablePullToRefresh(enable);
            }
        });
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject params) {
        final boolean enable = params.optBoolean(KEY_ENABLE, false);
        runOnUi(() -> {
            if (container != null) {
                container.enableReloadWhenLogin(enable);
            }
        });
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject params) {
        final boolean enable = params.optBoolean(KEY_ENABLE, false);
        runOnUi(() -> {
            if (container != null) {
                container.enableUploadAdSdkStatistic(enable);
            }
        });
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.pullToRefresh();
            }
        });
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.onRefreshComplete();
            }
        });
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.showLoadingPage();
            }
        });
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.hideLoadingPage();
            }
        });
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.showLoadingDialog();
            }
        });
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.hideLoadingDialog();
            }
        });
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject params) {
        // A missing status arrives as 0.
        final int status = params.optInt(KEY_STATUS, 0);
        runOnUi(() -> {
            if (container != null) {
                container.updateTipStatus(status);
            }
        });
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject params) {
        // The screen gets all of the page's arguments as one JSON string.
        final String data = params.toString();
        runOnUi(() -> {
            if (container != null) {
                container.setActionButtons(data);
            }
        });
    }

    @JavascriptInterface
    public void updateCoveredActionBar(JSONObject params) {
        runOnUi(() -> {
            if (container != null) {
                container.updateCoveredActionBar(params);
            }
        });
    }

    @JavascriptInterface
    public String getWebviewTitle(JSONObject params) {
        // Answered at once on the bridge thread, not posted. After destory this gives "" while
        // getPathId and getPushArriveId give null.
        return container == null ? "" : container.getWebviewTitle();
    }

    @JavascriptInterface
    public String getPathId(JSONObject params) {
        return container == null ? null : container.getPathId();
    }

    @JavascriptInterface
    public String getPushArriveId(JSONObject params) {
        return container == null ? null : container.getPushArriveId();
    }

    /** The web view's position in the window, in pixels: {"x":..,"y":..}. */
    @JavascriptInterface
    public String getWebViewLocation(JSONObject params) throws JSONException {
        // Before the container is set, or after destory, the answer is {"x":0,"y":0}.
        int[] location = container == null ? new int[]{0, 0} : container.getWebViewLocationOnScreen();
        JSONObject result = new JSONObject();
        result.put("x", location[0]);
        result.put("y", location[1]);
        return result.toString();
    }

    /** Hands the page's parameters back with the app's common parameters added, by calling its {@code callback}. */
    @JavascriptInterface
    public void getCommonParams(JSONObject params) {
        runHandler(new LoadUrlHandler(this), params);
    }

    /** Sets the ad tip's text ({@code action} 4, shown over the top activity) or removes it (6). */
    @JavascriptInterface
    public void adTip(JSONObject params, CompletionHandler handler) {
        runOnUi(() -> {
            // Only action 4 creates a tip view, and only when none exists. Both runnables go
            // through runOnUi in this order, so the view is created before the AdTipHandler work
            // runs.
            if (mAdTipView == null && params.optInt(KEY_ACTION, 0) == 4) {
                mAdTipView = new AdTipView(mContext);
                mAdTipView.setContent(AdTipView.class.getName(), "", params.optString(KEY_ICON, ""));
            }
        });
        runHandler(new AdTipHandler(this, handler), params);
    }

    /** Shares what the page names through the share SDK; the page is told the result. */
    @JavascriptInterface
    public void share(JSONObject params, CompletionHandler handler) {
        runOnUi(() -> {
            Activity activity = container == null ? null : container.getActivity();
            // With no activity, complete() is still called, so the page does not wait forever.
            if (activity == null) {
                handler.complete();
                return;
            }
            ShareManager.getInstance()
                    .setContext(activity)
                    .setSourceTitle(container.getWebviewTitle())
                    .setShareType(params.optInt(KEY_SHARE_TYPE, ShareManager.TYPE_WEIXIN))
                    .setShareContent(params.optString(KEY_SHARE_CONTENT, ""))
                    .share(new ShareListener(this, handler));
        });
    }

    /** Loads a banner/feed ad into the page's ad layer; ad events are passed to the page's {@code callback}. */
    @JavascriptInterface
    public void loadAdView(JSONObject params) {
        runOnUi(() -> {
            if (container == null) {
                return;
            }
            // The loader is created once, and later calls reuse it with the container and activity
            // of that first call.
            if (feedBannerLoader == null) {
                feedBannerLoader = new FeedBannerLoader(container.getFeedAdContainer(), container.getActivity());
            }
            final String callback = params.optString(KEY_CALLBACK, "");
            try {
                feedBannerLoader.loadBanner(params, event -> {
                    if (!TextUtils.isEmpty(callback) && webView instanceof BaseWebView) {
                        // JSONObject.quote makes the event a JS string literal; for example,
                        // callback onAd and event loaded run onAd("loaded"). Nothing is run when
                        // callback is empty or the web view is not a BaseWebView.
                        WebViewHelper.evaluateJs((BaseWebView) webView, callback + "(" + JSONObject.quote(event) + ")");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** Moves/shows a loaded ad at the position the page gives. */
    @JavascriptInterface
    public void showAdView(JSONObject params) {
        runOnUi(() -> {
            // Before loadAdView has created a loader, or after destory, these ad calls do nothing.
            if (feedBannerLoader != null) {
                feedBannerLoader.updatePosition(params);
            }
        });
    }

    @JavascriptInterface
    public void hideAdView(JSONObject params) {
        runOnUi(() -> {
            if (feedBannerLoader != null) {
                feedBannerLoader.refreshBanner(params);
            }
        });
    }

    @JavascriptInterface
    public void download(JSONObject params) {
        // A missing fileName gives null, so a name is guessed from the URL; a missing url gives
        // "", so nothing is downloaded.
        downloadFile(params.optString(KEY_FILE_NAME, null), params.optString(KEY_URL, ""));
    }

    /** Downloads a file the page links to into the public Downloads folder (system download manager). */
    public void downloadFile(String fileName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // only the name's last part is kept, so the file stays in Downloads
        fileName = fileName == null ? null : new File(fileName).getName();
        // For example, "docs/report.pdf" becomes "report.pdf", while "../.." becomes "..", which
        // is replaced by a name guessed from the URL, as an empty name is.
        if (TextUtils.isEmpty(fileName) || "..".equals(fileName)) {
            fileName = URLUtil.guessFileName(url, null, null);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The system shows a notification while the file downloads and keeps it after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the download service nothing is queued and the page gets no sign of it.
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    public void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.hide();
            // Clearing the field lets a later adTip with action 4 create a new view.
            mAdTipView = null;
        }
    }

    public void destory() {
        destoryAdTipView();
        if (feedBannerLoader != null) {
            // The loader is released before it is dropped, so its ads are freed here rather than
            // left on the ad layer.
            feedBannerLoader.release();
            feedBannerLoader = null;
        }
        // With these cleared, calls that check container or webView stop reaching the screen.
        container = null;
        webView = null;
    }

    /** A page call whose work runs on the main thread. */
    public abstract class JsCallHandler {

        /**
         * Gets the page's arguments as a JSON string, at least "{}", and runs on the main thread
         * when started through runHandler.
         */
        public abstract void handle(String parameter);

        /** Answers the page with the given result. */
        protected void callbackResult(JSONObject result, CompletionHandler handler) {
            if (handler != null) {
                // A null result still completes the call, with "".
                handler.complete(result == null ? "" : result.toString());
            }
        }

        /** Adds the app's common request parameters to the page's parameters. */
        protected void fillParams(JSONObject params) throws JSONException {
            // JSONObject.put replaces any value the page already sent under phead.
            params.put(KEY_COMMON_PARAMS, RequestBuilder.buildCommonParams(mContext));
        }
    }
}
