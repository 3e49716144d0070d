package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * Where the ad events of the core and the reporters go: each event is written to the statistics cache, which
 * uploads it with the next batch (StatCacheNetController).
 */
public class AdEventController {
    private static volatile AdEventController instance;

    private final StatCacheNetController cache;

    private AdEventController(Context context) {
        cache = new StatCacheNetController(context);
    }

    public static AdEventController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventController.class) {
                if (instance == null) {
                    instance = new AdEventController(context);
                }
            }
        }
        return instance;
    }

    public void report(String eventType, JSONObject data) {
        cache.record(eventType, data);
    }
}
