/*
 * Glide app module that keeps the disk cache in a subdirectory of the app's internal cache, capped
 * at GLIDE_CACHE_SIZE bytes. It also loads GlideUrl models through an OkHttp client with long
 * timeouts.
 */
package com.syvetor.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 150,000,000 bytes, about 143 MiB; Glide evicts entries once the cache grows past it.
     */
    public static final int GLIDE_CACHE_SIZE = 150000000;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules, so only
     * annotated modules apply.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Connect and read timeouts of 10 minutes each let slow image downloads keep going instead
        // of failing early.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        if (registry != null) {
            // append places this loader after any loaders already registered for GlideUrl to
            // InputStream.
            registry.append(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(client));
        }
    }
}
