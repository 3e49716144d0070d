package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides whether a statistics event is filtered out of the upload (true = drop it). */
public interface StatisticsFilter {

    boolean shouldFilter(String eventName, JSONObject eventData);
}
