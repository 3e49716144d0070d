package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

/**
 * Where the ad events of the core and the reporters go. Nothing in the app listens to them: report takes
 * each event and keeps nothing.
 */
public class AdEventController {
    private static volatile AdEventController instance;

    public static AdEventController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventController.class) {
                if (instance == null) {
                    instance = new AdEventController();
                }
            }
        }
        return instance;
    }

    public void report(String eventType, JSONObject data) {
    }
}
