package com.syvetor.business.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class SensorsTracker {

    private SensorsTracker() {
    }

    /**
     * 将映射的键和值分别作为数组上报
     */
    public static void trackDeviceInfo() {
        try {
            Map<String, String> appMap = AppHelper.getInstalledAppLabels(AppHelper.getApplication());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(appMap.keySet()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(appMap.values()));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
