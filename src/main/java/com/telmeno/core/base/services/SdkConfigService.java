package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.ad.controller.AdEventController;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The core's {@link ISdkConfigService}: today's ad shows and clicks, counted from the events every
 * AdWorker reports to {@link AdEventController} ("impression", "click"); the counts start again each day.
 */
public class SdkConfigService implements ISdkConfigService, AdEventController.EventSink {
    private static final String PREFS_NAME = "core_ad_counts";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show";
    private static final String KEY_CLICK = "click";

    private final Context context;

    public SdkConfigService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onEvent(String eventType, JSONObject data) {
        if ("impression".equals(eventType)) {
            count(KEY_SHOW);
        } else if ("click".equals(eventType)) {
            count(KEY_CLICK);
        }
    }

    @Override
    public int getAdShowTimes(Context context) {
        return today(this.context).getInt(KEY_SHOW, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return today(this.context).getInt(KEY_CLICK, 0);
    }

    private synchronized void count(String key) {
        SharedPreferences prefs = today(context);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** The counts, cleared first when they are of another day. */
    private static SharedPreferences today(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!day.equals(prefs.getString(KEY_DAY, null))) {
            prefs.edit().clear().putString(KEY_DAY, day).apply();
        }
        return prefs;
    }
}
