/*
 * Forwards chosen statistics events to the server through ApiRequestClient, sending the event's
 * parameters as the request body. Only event names in EVENTS are sent. When the JSON response
 * holds a non-empty value in one field, that value is stored with StatisticsCache. Exceptions
 * raised while building or sending the request are caught and printed, not passed to the caller.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsCache;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiRequestClient;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Arrays.asList gives a fixed-size list, so events cannot be added to it while the app runs.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String evName, JSONObject eventParams) {
        if(EVENTS.contains(evName)) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = evName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventParams.toString();
                // The success callback stores the field only when it is non-empty. optString
                // returns an empty string for a missing field, so a response without it leaves the
                // cache unchanged.
                ApiRequestClient.getInstance().<JSONObject>createRequestWithSequence(eventParams,  jsonObject -> {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String cacheKey = jsonObject.toString();
                    String cache = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(cache)) {
                        StatisticsCache.setCache(cache);
                    }
                }, error -> StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
