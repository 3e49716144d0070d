package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Stand-in for Sensors Analytics' FragmentTrackHelper (hooks its build plugin writes into fragments).
 * A fragment that resumes is tracked as an $AppViewScreen event in SensorsDataAPI.
 */
public class FragmentTrackHelper {

    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
    }

    public static void trackFragmentResume(Object fragment) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", fragment.getClass().getName());
        } catch (Exception ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
