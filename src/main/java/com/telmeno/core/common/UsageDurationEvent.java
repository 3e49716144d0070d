package com.telmeno.core.common;

/** EventBus event: time spent in the tracked Activity (ms) and today's open count (UsageTracker). */
public class UsageDurationEvent {
    public final long durationMs;
    public final int dailyCount;

    public UsageDurationEvent(long durationMs, int dailyCount) {
        this.durationMs = durationMs;
        this.dailyCount = dailyCount;
    }
}
