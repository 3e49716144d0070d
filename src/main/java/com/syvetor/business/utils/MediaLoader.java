/*
 * Starts Glide loads that put a network image into an ImageView, at its natural size or at a given
 * size; each load is tied to the given context's lifecycle.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from the network into image views.
 */
public class MediaLoader {

    public static void loadImageFromUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageFromUrlResized(Context context, ImageView imageView, String url, int width, int height) {
        // override makes Glide decode the picture to width by height pixels instead of the view's
        // size.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }
}
