package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for Sensors Analytics' SAConfigOptions (not served by Maven Central): holds the options
 * the app sets before SensorsDataAPI.startWithConfigOptions.
 */
public class SAConfigOptions {

    private boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        this.dataCollectDisabled = true;
        return this;
    }

    public boolean isDataCollectDisabled() {
        return dataCollectDisabled;
    }
}
