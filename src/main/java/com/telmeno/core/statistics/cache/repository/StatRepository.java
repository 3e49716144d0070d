/*
 * Holds one StatDatabase for the whole process, created lazily with double-checked locking on the
 * class. getDatabase and getDao throw until init(Context) has run once.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

/** Holds the statistics cache database; init(Context) opens it (StatCacheNetController does so). */
public final class StatRepository {
    static final String DB_NAME = "stat_cache.db";
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static void init(Context context) {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // The application context keeps the database from holding an Activity. Later
                    // init calls, with any context, leave this first database in place.
                    database = Room.databaseBuilder(context.getApplicationContext(), StatDatabase.class, DB_NAME).build();
                }
            }
        }
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            // This fails fast instead of returning null, so callers never need a null check.
            throw new IllegalStateException("StatRepository.init(Context) was not called");
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
