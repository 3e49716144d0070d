/*
 * Passes ad events to an app-chosen IThirdPartyStatistics implementation through one shared
 * instance. setStatisticsClass stores the class and drops any built object. execUpload builds the
 * object by reflection on first use, keeps it, and forwards each event to it.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * Forwards core ad events to the app's IThirdPartyStatistics class (the class the app puts in its core config,
 * e.g. MainAppInitializer's AdStatistics.class); the config builder hands it over with setStatisticsClass.
 */
public final class ThirdPartyStatistics {
    private static final String TAG = "ThirdPartyStatistics";
    private static final ThirdPartyStatistics instance = new ThirdPartyStatistics();

    private volatile Class<? extends IThirdPartyStatistics> statisticsClass;
    private volatile IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return instance;
    }

    public void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        this.statisticsClass = statisticsClass;
        // Clearing the cached object makes the next execUpload build one from the new class.
        this.statistics = null;
    }

    public void execUpload(Context context, String eventName, JSONObject eventParams) {
        IThirdPartyStatistics target = statistics;
        Class<? extends IThirdPartyStatistics> cls = statisticsClass;
        // If no class has been set and no object exists, the event is silently skipped.
        if (target == null && cls != null) {
            try {
                // A no-argument constructor is required; without one, or if it cannot be invoked,
                // the error is logged and the event dropped. Nothing is cached in that case, so
                // the next call tries again.
                target = cls.getDeclaredConstructor().newInstance();
                statistics = target;
            } catch (ReflectiveOperationException e) {
                LogUtil.errorThrowable(TAG, e);
                return;
            }
        }
        if (target != null) {
            target.execUpload(context, eventName, eventParams);
        }
    }
}
