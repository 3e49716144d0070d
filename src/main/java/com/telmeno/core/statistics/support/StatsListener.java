package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Told of each statistics event; true means it handled the event. */
public interface StatsListener {

    boolean onStats(String statsName, JSONObject statsData);
}
