package com.telmeno.core.sensorsdata;

import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Helpers for the common fields of ad statistics events (AdStatisticsReporter). */
public final class StatisticsDataAUtils {
    /** The channel this SDK build is published in. */
    public static final String SDK_CHANNEL = "android";

    private StatisticsDataAUtils() {
    }

    /** Copies every field of from into to (a field already in to is replaced). */
    public static void mergeJson(JSONObject from, JSONObject to) {
        if (from == null || to == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getSdkChannel() {
        return SDK_CHANNEL;
    }

    private static boolean isRotated(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** The screen size in the device's natural orientation, "width*height". */
    public static String getScreenTag(int rotation, int width, int height) {
        return isRotated(rotation) ? height + "*" + width : width + "*" + height;
    }

    /** "landscape" when the screen is wider than high as shown now, else "portrait". */
    public static String getOrientationTag(int rotation, int width, int height) {
        return width > height ? "landscape" : "portrait";
    }
}
