/*
 * Gives Room the pieces of StatDatabase. The open helper's callback creates the stat table at
 * schema version 1 and recreates it on upgrade. The invalidation tracker watches that one table,
 * and clearAllTables empties it.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** What Room's annotation processor would generate for StatDatabase (Room.databaseBuilder looks it up by this name). */
public final class StatDatabase_Impl extends StatDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; a database file stored with a different version goes
        // through onUpgrade.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL(StatDao.CREATE);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // The table is dropped and rebuilt rather than migrated, so every cached event is
                // lost when the version changes.
                db.execSQL("DROP TABLE IF EXISTS stat");
                db.execSQL(StatDao.CREATE);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's invalidation tracker must be attached to each opened database before it
                // can track changes to "stat".
                internalInitInvalidationTracker(db);
            }
        };
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so "stat" is the only table tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), StatDao.TABLE);
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table, so later inserts work without a schema rebuild.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM stat");
    }
}
