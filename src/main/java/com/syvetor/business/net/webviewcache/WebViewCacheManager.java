package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * The app's one web cache: made by {@link #init} at start, asked by the web view for each request.
 * Before init (or for non-GET requests) it answers null, so the WebView loads by itself.
 */
public class WebViewCacheManager {

    private static volatile WebViewCacheManager instance;
    private volatile MyWebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse interceptRequest(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url, null);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        MyWebViewCacheInterceptor current = interceptor;
        if (current == null || request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return current.interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }
}
