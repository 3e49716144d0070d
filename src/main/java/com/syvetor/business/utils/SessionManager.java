package com.syvetor.business.utils;

import java.util.UUID;

/**
 * The id of this run of the app (one per process start), sent with account requests.
 */
public final class SessionManager {

    private static volatile SessionManager instance;

    private final String sessionId = UUID.randomUUID().toString();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
