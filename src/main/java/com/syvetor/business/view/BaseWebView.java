/*
 * Web view built on DWebView that passes scroll offsets to an optional listener. On debug builds,
 * after every script it evaluates, it may evaluate one extra script. This happens only when a
 * stored configuration property equals an expected value. That check runs once per instance and
 * its result is cached.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.StorageConfigStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    /**
     * Null means the configuration check has not run yet; after the first debug-mode evaluation it
     * holds the cached result.
     */
    private Boolean scriptEnabled;
    private OnScrollChangedListener scrollListener;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean checkScriptAllowed() {
        // Reads a property from StorageConfigStore with a fallback default and compares it with
        // TextUtils.equals, which treats two nulls as equal.
        return TextUtils.equals(StorageConfigStore.getInstance().
                        getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public OnScrollChangedListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(final OnScrollChangedListener onScrollChangedCallback) {
        this.scrollListener = onScrollChangedCallback;
    }

    @Override
    public void evaluateJavascript(String script) {
        // The caller's script always runs first; the extra script, if any, follows it.
        super.evaluateJavascript(script);

        if (DebugFlags.isDebug()) {
            // The property is read once; later changes to the stored value do not affect this
            // instance.
            if (scriptEnabled==null){
                scriptEnabled=checkScriptAllowed();
            }

            if (scriptEnabled) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // The listener receives the same current and previous offsets the framework passes in,
        // after the base class has handled them.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
