package com.telmeno.core.base.utils;

/** Wall-clock time of the core SDK (ms), used to stamp cached statistics events. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
