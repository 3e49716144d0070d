/*
 * Gives the update library file paths in a per-app cache folder named by the value passed to the
 * constructor. Asking for the final or the temporary file queues a background sweep that deletes
 * every plain file in that folder whose name differs from the requested one; subfolders are kept.
 * The file names come from a decoded prefix followed by the version name.
 */
package com.syvetor.business.download.update;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BackgroundIoExecutor;
import unnamed.UpdateFileCreator;
import unnamed.UpdateInfo;

public class UpdateFileStorage extends UpdateFileCreator {

    private final String appName;

    public UpdateFileStorage(String appName) {
        this.appName = appName;
    }

    /**
     * The external cache is preferred, with the internal cache as fallback; a decoded suffix is
     * appended to the path string before appName is joined as a child.
     */
    public static File getAppCacheDir(String appName) {
        File externalCacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = AppHelper.getApplication().getCacheDir();
        }
        return new File(externalCacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
    }

    /** Returns the app's download directory and removes, in the background, every file in it except {@code version}. */
    private File prepareVersionDir(String version) {
        File dir = getAppCacheDir(appName);
        // The sweep is asynchronous: the caller may create the folder and its file before the
        // sweep runs, but the sweep skips that file's name.
        BackgroundIoExecutor.getExecutor().execute(() -> {
            File[] files = dir.listFiles();
            // listFiles returns null when the folder does not exist yet, as on the first download
            // before mkdirs.
            if (files != null) {
                for (File f: files) {
                    if (!f.isDirectory() && !f.getName().equals(version)) {
                        f.delete();
                    }
                }
            }
        });
        return dir;
    }

    public static String getTempFileName(String versionName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName;
    }

    public static String getFileName(String versionName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName;
    }

    @Override
    public File createFile(UpdateInfo updateInfo) {
        String fileName = getFileName(updateInfo.getVersionName());
        // The sweep keeps only the final file's name, so a temporary file for the same version is
        // deleted too.
        File dir = prepareVersionDir(fileName);
        // mkdirs runs on the calling thread right after the sweep is queued.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    @Override
    public File createTempFile(UpdateInfo updateInfo) {
        String tempFileName = getTempFileName(updateInfo.getVersionName());
        // The sweep keeps only the temporary name, so the finished file from an earlier download
        // is deleted as well.
        File dir = prepareVersionDir(tempFileName);
        dir.mkdirs();
        return new File(dir, tempFileName);
    }
}
