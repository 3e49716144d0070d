package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/** Room database of the statistics cache; StatDatabase_Impl is its implementation (written by hand: no Room processor runs in this build). */
public abstract class StatDatabase extends RoomDatabase {

    private volatile StatDao dao;

    public StatDao statDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new StatDao(this);
                }
            }
        }
        return dao;
    }
}
