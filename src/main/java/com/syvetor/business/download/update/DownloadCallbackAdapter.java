/*
 * Adapts one DownloadProgressListener to the presenter contract: each createView call returns a
 * new listener that forwards start, progress, error and completion events unchanged to the
 * listener given at construction, and it ignores the update info and activity it is passed.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadProgressListener;
import unnamed.PresenterBase;
import unnamed.UpdateInfo;

public class DownloadCallbackAdapter extends PresenterBase {
    /**
     * Receives every forwarded event; it is never null-checked, so a null given to the constructor
     * fails only when the first event arrives.
     */
    private DownloadProgressListener callback;

    public DownloadCallbackAdapter(DownloadProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public DownloadProgressListener createView(UpdateInfo update, Activity activity) {
        return new DownloadProgressListener() {
            @Override
            public void onDownloadProgress(long progress, long total) {
                callback.onDownloadProgress(progress, total);
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                callback.onDownloadError(throwable);
            }

            @Override
            public void onDownloadComplete(File file) {
                callback.onDownloadComplete(file);
            }

            @Override
            public void onDownloadStart() {
                callback.onDownloadStart();
            }
        };
    }
}
