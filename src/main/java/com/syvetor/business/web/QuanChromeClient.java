package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web views: hands a page's file pick requests to the screen.
 */
public class QuanChromeClient extends WebChromeClient {
    private final FileChooserCallBack fileChooserCallBack;

    public QuanChromeClient(FileChooserCallBack fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallBack == null) {
            return false;
        }
        fileChooserCallBack.showFileChooserCallBack(filePathCallback);
        return true;
    }

    /** Older WebViews (before Android 5) call this hidden method to pick a file. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    public interface FileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallBack);
    }
}
