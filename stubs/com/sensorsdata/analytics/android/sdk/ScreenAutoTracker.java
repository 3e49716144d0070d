package com.sensorsdata.analytics.android.sdk;

/** Stand-in for Sensors Analytics' ScreenAutoTracker: a screen that names its own URL. */
public interface ScreenAutoTracker {
    String getScreenUrl();
}
