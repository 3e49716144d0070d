package com.telmeno.core.statistics.cache.repository;

/** One statistics event kept in the local cache (table "stat") until it is uploaded. */
public class Stat {
    public long id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + id + ", " + eventName + ", " + sessionId + ", " + content + "}";
    }
}
