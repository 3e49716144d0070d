/*
 * Stores statistics events in the "stat" table and reads them back, through the writable database
 * of StatDatabase's open helper. Rows are added one at a time or several in one transaction.
 * Pending rows are loaded in insertion order. Rows leave the table in three ways: by session id,
 * once they are marked uploaded, or once they are older than seven days.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reads and writes the "stat" table of StatDatabase (values always as parameters). */
public class StatDao {
    static final String TABLE = "stat";
    /**
     * StatDatabase_Impl runs this on create and again after dropping the table on upgrade. The
     * three NOT NULL columns are always filled by insert, with each boolean stored as 1 or 0.
     */
    static final String CREATE = "CREATE TABLE IF NOT EXISTS stat (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "session_id TEXT, event_name TEXT, content TEXT, stat_cache_time INTEGER NOT NULL, "
            + "upload_enable INTEGER NOT NULL, upload_success INTEGER NOT NULL)";
    /** Cached events older than this are dropped by cleanUp(). */
    static final long MAX_AGE_MS = TimeUnit.DAYS.toMillis(7);

    private final StatDatabase database;

    StatDao(StatDatabase database) {
        this.database = database;
    }

    /**
     * Each call asks the open helper for the writable database, so the first call opens or creates
     * the database file.
     */
    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public void insert(Stat stat) {
        ContentValues values = new ContentValues();
        values.put("session_id", stat.sessionId);
        values.put("event_name", stat.eventName);
        values.put("content", stat.content);
        values.put("stat_cache_time", stat.statCacheTime);
        values.put("upload_enable", stat.uploadEnable ? 1 : 0);
        values.put("upload_success", stat.uploadSuccess ? 1 : 0);
        // No id is put in the values, so AUTOINCREMENT assigns the next id, and the returned row
        // id is written back into stat.id.
        stat.id = db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void insertAll(List<Stat> stats) {
        // One transaction for the whole list means the rows are either all committed or none are.
        // An exception from any insert skips setTransactionSuccessful, and endTransaction then
        // rolls back the rows already inserted.
        database.beginTransaction();
        try {
            for (Stat stat : stats) {
                insert(stat);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int count() {
        try (Cursor c = db().query("SELECT COUNT(*) FROM stat")) {
            // COUNT(*) always yields one row, so the 0 fallback only applies if the cursor is
            // empty.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Events waiting for upload, oldest first. */
    public List<Stat> loadPending() {
        List<Stat> list = new ArrayList<>();
        // Only rows with upload_success 0 are read. Ordering by the AUTOINCREMENT id gives
        // insertion order, and the column indexes 0 to 6 below follow this SELECT list.
        try (Cursor c = db().query("SELECT id, session_id, event_name, content, stat_cache_time, upload_enable, "
                + "upload_success FROM stat WHERE upload_success = ? ORDER BY id", new Object[]{0})) {
            while (c.moveToNext()) {
                Stat s = new Stat();
                s.id = c.getLong(0);
                s.sessionId = c.getString(1);
                s.eventName = c.getString(2);
                s.content = c.getString(3);
                s.statCacheTime = c.getLong(4);
                s.uploadEnable = c.getInt(5) != 0;
                s.uploadSuccess = c.getInt(6) != 0;
                list.add(s);
            }
        }
        return list;
    }

    public void removeBySessionIds(List<String> sessionIds) {
        for (String id : sessionIds) {
            // A null id needs IS NULL, because "session_id = ?" bound to null matches no row in
            // SQL. Each id is a separate delete outside any transaction.
            if (id == null) {
                db().delete(TABLE, "session_id IS NULL", null);
            } else {
                db().delete(TABLE, "session_id = ?", new Object[]{id});
            }
        }
    }

    /** Drops the events already uploaded. */
    public void purge() {
        db().delete(TABLE, "upload_success = ?", new Object[]{1});
    }

    /** Drops events cached longer than MAX_AGE_MS. */
    public void cleanUp() {
        // Cutoff example: with now = 700,000,000 ms, the cutoff is 700,000,000 − 604,800,000 =
        // 95,200,000. A row cached at 95,199,999 is deleted, while one at exactly 95,200,000 is
        // kept because the comparison is strict.
        db().delete(TABLE, "stat_cache_time < ?", new Object[]{System.currentTimeMillis() - MAX_AGE_MS});
    }
}
