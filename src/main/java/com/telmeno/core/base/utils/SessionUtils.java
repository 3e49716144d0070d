package com.telmeno.core.base.utils;

import java.util.UUID;

/** Id of this run of the app: statistics events cached now carry it, and uploads tell it apart from older runs. */
public final class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
