package com.telmeno.core.adcore.ad.loader;

/** The loaders one worker runs for one load, with the time the whole load may take. */
public class AdLoaderStratifyGroup {
    public static final long DEFAULT_TIMEOUT_MILLIS = 10_000L;

    private final long startTime;
    private final long timeoutMillis;

    public AdLoaderStratifyGroup(long timeoutMillis) {
        this.startTime = System.currentTimeMillis();
        this.timeoutMillis = timeoutMillis;
    }

    public boolean hasTimedOut() {
        return System.currentTimeMillis() - startTime > timeoutMillis;
    }
}
