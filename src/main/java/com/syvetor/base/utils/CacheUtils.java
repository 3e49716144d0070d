/*
 * Measures and clears the app's cache directory and Glide's image caches. getCacheSize walks the
 * cache directory, with two decoded parts appended to its path, through getFolderSize and turns
 * the byte total into a two-decimal string through formatSize. clearAppCache hands the same path
 * to deleteRecursive, so the size shown and the files removed cover one directory. The Glide
 * methods check the calling thread: disk clearing is moved off the main thread, while memory
 * clearing runs only on it. Errors are printed and reported through the return value instead of
 * being thrown.
 */
package com.syvetor.base.utils;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理缓存
 */

public class CacheUtils {

    /**
     * Deletes depth-first so that children go before their parent, and a directory is removed only
     * once it is empty, so a single undeletable file keeps all of its ancestors. With
     * isRemoveThisPath false the root itself stays and only its contents go. The recursive results
     * and the File.delete results are ignored, so the method returns false only when an exception
     * reaches the catch.
     */
    private boolean deleteRecursive(String path, boolean isRemoveThisPath) {
        try {
            File fileOrDirectory = new File(path);

            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursive(child.getAbsolutePath(), true);
                }
            if (isRemoveThisPath) {
                if (!fileOrDirectory.isDirectory()) {
                    fileOrDirectory.delete();
                } else if (fileOrDirectory.listFiles().length == 0) {
                    fileOrDirectory.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 取得文件夹大小
     */
    private long getFolderSize(java.io.File f) throws Exception {
        long size = 0;
        try {
            java.io.File flist[] = f.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFolderSize(flist[i]);
                    } else {
                        size = size + flist[i].length();
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This branch builds the BigDecimal from the double itself, while the others go through
        // Double.toString first.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取缓存文件大小
     */
    public String getCacheSize(Application context) {
        try {
            java.io.File cacheDir = new java.io.File(
                    context.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The long is widened to double for formatSize.
            long cacheSize = getFolderSize(cacheDir);

            return formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure a decoded fallback string is returned in place of a size.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 清理缓存
     */
    public boolean clearAppCache(Application thiz) {
        // Passing true also removes the cache directory itself once it is empty.
        return deleteRecursive(thiz.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 清空glide磁盘缓存
     */
    public boolean clearGlideDiskCache(final Application application) {
        try {
            // Glide's clearDiskCache must not run on the main thread. On that thread, true only
            // means the background thread was started, not that clearing finished.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
                return true;
            } else {
                Glide.get(application).clearDiskCache();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清空glide内存缓存（仅主线程）
     */
    public boolean clearGlideMemory(final Application application) {
        try {
            // Off the main thread nothing is cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
