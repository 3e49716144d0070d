package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The core's {@link ISdkConfigService}: today's ad shows and clicks, counted as the AdWorker hears them
 * (impression, click); the counts start again each day. The ad events themselves go to AdEventController
 * through AdStatisticsReporter, whose event types are hidden strings ("" at run time, one for every kind),
 * so the counts are not taken from those events.
 */
public class SdkConfigService implements ISdkConfigService {
    private static final String PREFS_NAME = "core_ad_counts";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show";
    private static final String KEY_CLICK = "click";

    private final Context context;

    public SdkConfigService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int addAdShowTimes(Context context) {
        return count(KEY_SHOW);
    }

    @Override
    public int addAdClickTimes(Context context) {
        return count(KEY_CLICK);
    }

    @Override
    public int getAdShowTimes(Context context) {
        return today(this.context).getInt(KEY_SHOW, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return today(this.context).getInt(KEY_CLICK, 0);
    }

    private synchronized int count(String key) {
        SharedPreferences prefs = today(context);
        int times = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, times).apply();
        return times;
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
