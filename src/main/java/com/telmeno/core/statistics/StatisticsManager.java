/*
 * Writes two kinds of events, pushed values and ad events, as JSON into a StatCacheNetController
 * under their event names. The single instance is made by the first getInstance call with a
 * Context. record calls made before then are queued in a static list and replayed in arrival order
 * when the instance is made. The replay runs under the same class lock that record takes.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Ad events of the core SDK, written to the statistics cache (StatCacheNetController uploads them in batches). */
public final class StatisticsManager {
    public static final String EVENT_AD = "ad_event";
    public static final String EVENT_PUSH_RECORD = "push_record";
    private static volatile StatisticsManager instance;
    /** Records made before any StatisticsManager exists (no Context yet); sent by the first getInstance. */
    private static final List<String> pendingRecords = new ArrayList<>();

    private final StatCacheNetController cache;

    private StatisticsManager(Context context) {
        cache = new StatCacheNetController(context);
    }

    /**
     * Only the first caller's context builds the cache; contexts passed on later calls are
     * ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                    // The replay runs inside the lock, so a concurrent record call is either
                    // queued before it or sees the instance after it.
                    for (String record : pendingRecords) {
                        instance.recordValue(record);
                    }
                    pendingRecords.clear();
                }
            }
        }
        return instance;
    }

    /** Records a statistics value carried by a pushed payload. */
    public static void record(String value) {
        // Null or empty values are neither queued nor recorded.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        synchronized (StatisticsManager.class) {
            if (instance == null) {
                pendingRecords.add(value);
                return;
            }
        }
        // This runs outside the lock; instance is volatile and is never reset once set.
        instance.recordValue(value);
    }

    private void recordValue(String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", value);
        } catch (JSONException e) {
            return;
        }
        cache.record(EVENT_PUSH_RECORD, json);
    }

    /** type: 1 = ad item failed (NativeUnifiedAdItem), 3 = ad config error (AdDispatcher). */
    public void reportAdEvent(int type, String adId, String placementId, String adSource, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("ad_id", adId);
            json.put("placement_id", placementId);
            json.put("ad_source", adSource);
            json.put("message", message);
        } catch (JSONException e) {
            return;
        }
        cache.record(EVENT_AD, json);
    }
}
