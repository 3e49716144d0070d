package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** An app's hook for ad events the core SDK forwards (configured by class; see ThirdPartyStatistics). */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject eventParams);
}
