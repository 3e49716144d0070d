package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Looks at a statistics event before it is cached; true keeps it out of the cache (StatCacheManager). */
public interface StatInterceptor {

    boolean intercept(String eventName, JSONObject values);
}
