package org.lzh.framework.updatepluginlib.impl;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadProgressListener;
import unnamed.PresenterBase;
import unnamed.UpdateInfo;

/*
 * Stand-in for a default of UpdatePlugin (org.lzh.framework.updatepluginlib, com.github.yjfnypeu:UpdatePlugin;
 * the registry here does not serve it) that the app's UpdateConfigBuilder falls back to, under its obfuscated name.
 */
/** The default downloader: shows nothing while downloading; when done, the installer asks the user. */
public class b extends PresenterBase {

    @Override
    public DownloadProgressListener createView(UpdateInfo update, Activity activity) {
        return new DownloadProgressListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
            }

            @Override
            public void onDownloadComplete(File file) {
                org.lzh.framework.updatepluginlib.util.c.c(config.getPromptCreator()
                        .createDialog(org.lzh.framework.updatepluginlib.util.a.b().e()));
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
    }
}
