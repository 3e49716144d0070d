/*
 * Static helpers that configure, track, drive and tear down the app's WebViews. setupWebView
 * applies a fixed set of WebSettings and adds the view to a class-wide list of weak references
 * through registerWebView. setBlockNetworkImages later walks that list to toggle image blocking on
 * each view that is still alive. Both list methods lock on WebViewHelper.class and prune cleared
 * references as they go, so the list does not keep views in memory. The other helpers route URL
 * schemes, evaluate JavaScript, load JSON POST bodies and destroy views.
 */
package com.syvetor.business.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Created lazily on the first registration and null until then, which setBlockNetworkImages
     * treats as nothing to do.
     */
    private static ArrayList<WeakReference<DWebView>> registeredWebViews;

    public static void registerWebView(DWebView webView) {
        if (webView == null) return;
        // Creating, scanning and changing the list all happen under the class lock, the same lock
        // setBlockNetworkImages takes, so the two methods never interleave on this ArrayList.
        synchronized (WebViewHelper.class) {
            if (registeredWebViews == null) {
                registeredWebViews = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> needRemove = new ArrayList<>();
            // Dead entries are collected and removed after the loop, because removing from the
            // list during a for-each loop would throw ConcurrentModificationException.
            for (WeakReference<DWebView> reference : registeredWebViews) {
                if (reference == null) {
                    needRemove.add(reference);
                } else if (reference.get() == null) {
                    needRemove.add(reference);
                } else if (reference.get() == webView) {
                    // A view that is already registered is not added again. This early return also
                    // skips the pruning below, so dead entries found so far stay until a later
                    // call.
                    return;
                }
            }
            registeredWebViews.removeAll(needRemove);
            registeredWebViews.add(new WeakReference<>(webView));
        }
    }

    public static void destroyWebView(WebView webView) {
        if (null != webView) {
            // The view is detached from its parent only on API 15 and above, while removeAllViews
            // and destroy run on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (null != parent) {
                    parent.removeView(webView);
                }
            }

            // Child views are cleared before destroy releases the WebView's internal state, and
            // the view should not be used after this call.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void evaluateJs(BaseWebView webView, String javaScript) {
        try {
            // Null, empty or whitespace-only scripts are ignored, and any exception from
            // evaluation is caught and printed so it never reaches the caller.
            if (null == webView || null == javaScript || TextUtils.isEmpty(javaScript.trim())) {
                return;
            }

            webView.evaluateJavascript(javaScript);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null URL counts as special. Any other URL is tested against four decoded prefixes in turn,
     * and the first match returns true.
     */
    private static boolean isSpecialUrl(String url) {
        if (url == null) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    public static boolean handleUrlScheme(Context context, String url) {
        // A URL that starts with either of these two decoded prefixes returns false, which tells
        // the caller to let the WebView load it itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url
                .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Special URLs are reported as handled and nothing else is done with them.
        if (isSpecialUrl(url)) {
            return true;
        }

        try {
            // Any other URL is sent to the system as an Intent with a decoded action. If no
            // activity accepts it, the exception is swallowed and true is still returned, so the
            // WebView does not try to load that URL either.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有可处理的应用时忽略
        }

        return true;
    }

    /**
     * Returns true when the URL contains either of the two decoded substrings, and false for null.
     */
    public static boolean containsTrackedUrl(String url) {
        if (url == null) return false;
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    public static void postJsonData(WebView webView, String url, JSONObject jsonObject) {
        // The body places the caller's JSON under one decoded key, next to two decoded keys set to
        // 0. If a put fails, the partly filled body is still sent.
        JSONObject postBody = new JSONObject();
        try {
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same UTF-8 byte array goes to both postUrl and the Sensors Data tracking helper, so
        // the tracked request matches the one that was loaded.
        byte[] postData = postBody.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) return;

        // The three decoded interface names are removed only below API 17, and on newer versions
        // this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @TargetApi(19)
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) return;
        // Remote content debugging follows isDebug only on API 19 and above, where this static
        // setter is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        // The chrome client is installed before the settings are read. If getSettings returns
        // null, setup stops here and skips registration, tracking and the user agent step.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webView.getSettings();
        if (webSetting == null) return;

        webSetting.setJavaScriptEnabled(true);//设置是否支持JavaScript,默认false;

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);//是否使用缓存

        // 支持 localstorage
        webSetting.setDomStorageEnabled(true);//DOM Storage

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // 设置可以支持缩放
        webSetting.setSupportZoom(true);//设置是否支持缩放

        // 设置出现缩放工具
        webSetting.setBuiltInZoomControls(true); //设置显示缩放按钮, 支持缩放必须设置为true

        webSetting.setDisplayZoomControls(false); //设置是否隐藏缩放按钮


        // 支持文件操作
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setAllowContentAccess(true);//是否允许在WebView中访问内容URL,Content Url 访问现有数据 (需要设置访问权限)

        // File URLs may not read other file URLs or any other origin, although general file and
        // content access stay enabled above.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setLoadsImagesAutomatically(true); //设置自动加载图片


        // 支持缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置缓存模式
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDatabaseEnabled(true);                //开启database storage API功能
        // getDir returns an app-private directory named by a decoded string, creating it with mode
        // 0 if it does not exist yet.
        webSetting.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}),
                0).getPath());//设置数据库缓存路径

        webSetting.setGeolocationEnabled(true);   //是否使用地理位置

        // Registering here means that later setBlockNetworkImages calls also reach this view.
        registerWebView(webView);

        // https页面可加载http图片等被动内容，不加载http脚本和框架
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The compatibility mixed-content mode can only be set on API 21 and above.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Interfaces are removed after registration and before tracking is enabled.
        // DeviceInfoUtils then receives the user agent string as it stands after all of these
        // settings.
        removeJavascriptInterfaces(webView);
        SensorsAnalyticsHelper.enableWebViewTracking(webView);
        // 设置UserAgent
        DeviceInfoUtils.setUserAgent(webSetting.getUserAgentString());
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Applies the flag to each live registered view and prunes cleared references in the same
     * pass. If no view was ever registered, it returns without doing anything.
     */
    public static void setBlockNetworkImages(boolean value) {
        synchronized (WebViewHelper.class) {
            if (registeredWebViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> needRemove = new ArrayList<>();
            for (WeakReference<DWebView> reference : registeredWebViews) {
                if (reference == null) {
                    needRemove.add(reference);
                    continue;
                }
                DWebView webView = reference.get();
                if (webView == null) {
                    needRemove.add(reference);
                    continue;
                }
                WebSettings webSetting = webView.getSettings();
                if (webSetting != null) {
                    webSetting.setBlockNetworkImage(value);
                }
            }
            registeredWebViews.removeAll(needRemove);
        }
    }
}
