package com.syvetor.base.utils;

/**
 * The app's clock (wall-clock milliseconds), one instance for the app.
 */
public class AppClock {
    private static final AppClock INSTANCE = new AppClock();

    private AppClock() {
    }

    public static AppClock getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }
}
