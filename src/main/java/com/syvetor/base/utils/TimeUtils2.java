package com.syvetor.base.utils;

/**
 * The app's clock (wall-clock milliseconds), one instance for the app.
 */
public class TimeUtils2 {
    private static final TimeUtils2 INSTANCE = new TimeUtils2();

    private TimeUtils2() {
    }

    public static TimeUtils2 getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }
}
