/*
 * trackAndNavigate wraps startFrom in JSON and navigates through ARouter to a fixed decoded path
 * with two string extras. It then sends a Sensors Data event with startFrom under START_FROM.
 * createLauncher maps a launch type to one of three LaunchHandler implementations.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsConfigKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRouter {
    public static void trackAndNavigate(String startFrom) {
        JSONObject object = new JSONObject();
        try {
            // If put fails, the object stays empty and navigation still proceeds with the text {}.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), object.toString()).navigation();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConfigKeys.START_FROM, startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after the navigate call, on the same thread.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Returns null for a null bean, a null type or any type that matches none of the three, so
     * callers must check the result before calling handle.
     */
    public LaunchHandler createLauncher(LaunchParamsBean launchParamsBean) {
        if (launchParamsBean != null && launchParamsBean.type != null) {
            String type = launchParamsBean.type;
            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new ContextLaunchHandler();
            } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new SceneLaunchHandler();
            } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new UrlLaunchHandler();
            }
        }
        return null;

    }
}
