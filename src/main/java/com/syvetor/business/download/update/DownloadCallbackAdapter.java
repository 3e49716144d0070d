package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadProgressListener;
import unnamed.PresenterBase;
import unnamed.UpdateInfo;

public class DownloadCallbackAdapter extends PresenterBase {
    private DownloadProgressListener callback;

    public DownloadCallbackAdapter(DownloadProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public DownloadProgressListener createView(UpdateInfo update, Activity activity) {
        return new DownloadProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onComplete(File file) {
                callback.onComplete(file);
            }

            @Override
            public void onDownloadStart() {
                callback.onDownloadStart();
            }
        };
    }
}
