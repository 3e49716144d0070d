/*
 * Sets up the shared Universal Image Loader instance with two parts. The first is a disk cache in
 * CachePathConfig.imageCacheDir whose file names come from a URL hash plus, when usable, the URL's
 * last path segment. The second is a network downloader that turns IO failures into a null stream.
 * initImageLoader is the only place here that calls ImageLoader.init, so it must run before the
 * loader is used. getConfig hands out one shared set of display options.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.common.config.CachePathConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtils {
    /**
     * Built once at class load and shared by every caller of getConfig; images are kept in both
     * the memory and the disk caches.
     */
    private static final DisplayImageOptions imageLoaderConfig = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayImageOptions options = imageLoaderConfig;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667269L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    private static boolean hasRequiredPermissions() {
        long currentTimeMillis = System.currentTimeMillis();
        // 0 is PackageManager.PERMISSION_GRANTED; both permissions must be granted, and the second
        // check is skipped if the first fails.
        boolean granted = ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat
                .checkSelfPermission(AppContextHolder.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667269L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    public static void initImageLoader(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Cache file names come from the HashIdGenerator subclass below, which extends its
        // parent's hash with a suffix.
        builder.diskCache(new FileCache(new File(CachePathConfig.imageCacheDir), null, new HashIdGenerator() {
            @Override
            public String generate(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty key gets one fixed name, so all such requests share a single
                // cache file.
                if (str == null || TextUtils.isEmpty(str)) {
                    String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700818667268L) {
                        System.out.println(
                                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return fileName;
                }
                // For example, "/img/cat.png" yields the segment "cat.png". When FileUtils reports
                // an extension that is not the whole segment, the name becomes the parent hash, a
                // fixed separator and "cat.png".
                String lastPathSegment = Uri.parse(str).getLastPathSegment();
                // A URI with no path segments skips straight to the plain hash name below.
                if (lastPathSegment != null) {
                    String extension = FileUtils.getFileExtension(lastPathSegment);
                    if (extension != null && !extension.equals(lastPathSegment)) {
                        String fileName = super.generate(str) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + lastPathSegment;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1700818667268L) {
                            System.out.println(
                                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return fileName;
                    }
                }
                // Keys without a usable segment, or whose extension check fails, get the parent
                // hash plus a fixed suffix.
                String fileName = super.generate(str) + StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667268L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return fileName;
            }
        }));
        builder.imageDownloader(new BaseImageDownloader(context) {
            // A failed download yields no stream instead of an exception.
            @Override
            protected InputStream getStreamFromNetwork(String str, Object obj) throws IOException {
                long currentTimeMillis = System.currentTimeMillis();
                InputStream stream;
                try {
                    stream = super.getStreamFromNetwork(str, obj);
                } catch (IOException e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700818667268L) {
                        System.out.println(
                                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700818667268L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return stream;
            }
        });
        // The configuration is built only after both the disk cache and the downloader are set on
        // the builder.
        ImageLoader.getInstance().init(builder.build());
        // The cache directory is created after the loader is initialized; the FileCache was handed
        // the path as a File before this call.
        FileUtils.makeDirs(CachePathConfig.imageCacheDir);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700818667269L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
