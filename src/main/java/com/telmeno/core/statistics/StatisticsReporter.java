/*
 * Forwards each ad-event report unchanged to StatisticsManager.reportAdEvent, behind its own
 * lazily made single instance.
 */
package com.telmeno.core.statistics;

import android.content.Context;

/** The core SDK's ad-event reporter: the same job as StatisticsManager.reportAdEvent, under the name AdDispatcher uses. */
public final class StatisticsReporter {
    private static volatile StatisticsReporter instance;
    private final StatisticsManager manager;

    private StatisticsReporter(Context context) {
        // This creates the StatisticsManager if none exists yet, which also replays any queued
        // records.
        manager = StatisticsManager.getInstance(context);
    }

    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later contexts are ignored.
                    instance = new StatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    public void report(int type, String adId, String placementId, String adSource, String message) {
        manager.reportAdEvent(type, adId, placementId, adSource, message);
    }
}
