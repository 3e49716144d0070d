/*
 * Gives the update library the file paths for a download inside a fixed subfolder of the app
 * cache. Before either path is returned, the folder is deleted and recreated empty. Both the final
 * and the temporary file are named by a decoded prefix followed by the version name.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.a;

import unnamed.UpdateFileCreator;
import unnamed.UpdateInfo;

public class CacheUpdateFileStorage extends UpdateFileCreator {

    private File getCacheDirectory() {
        // The context comes from the update library's shared accessor.
        Context context = a.b().c();
        // The external cache is preferred; it can be null when external storage is unavailable,
        // which is why the internal cache is the fallback.
        File directory = context.getExternalCacheDir();
        if (directory == null) {
            directory = context.getCacheDir();
        }
        return new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createFile(UpdateInfo updateInfo) {

        File directory = getCacheDirectory();
        // Wiping the whole folder removes any earlier download, whether finished or partial;
        // mkdirs then recreates the folder empty.
        FileUtils.deleteFolder(getCacheDirectory().getAbsolutePath());
        directory.mkdirs();

        return new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersionName());
    }

    @Override
    public File createTempFile(UpdateInfo updateInfo) {

        File directory = getCacheDirectory();
        FileUtils.deleteFolder(getCacheDirectory().getAbsolutePath());
        directory.mkdirs();

        return new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersionName());
    }

}
