package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Cupboard helpers: EnumConverterFactory stores an enum field as its name and reads it back,
 * EntityDao turns an entity into its row values, BatchBuilder queues provider operations and lets every
 * batchSize-th one yield.
 */
@RunWith(RobolectricTestRunner.class)
public class CupboardHelpersTest {

    public enum Level { LOW, HIGH }

    public static class Entry {
        public Long _id;
        public String name;
        public Level level;
    }

    private static Cupboard cupboard() {
        Cupboard cupboard = new CupboardBuilder().registerFieldConverterFactory(new EnumConverterFactory()).build();
        cupboard.register(Entry.class);
        return cupboard;
    }

    private static Entry entry(String name, Level level) {
        Entry e = new Entry();
        e.name = name;
        e.level = level;
        return e;
    }

    @Test
    public void enumFieldIsStoredByNameAndReadBack() {
        Cupboard cupboard = cupboard();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        cupboard.withDatabase(db).createTables();

        long id = cupboard.withDatabase(db).put(entry("a", Level.HIGH));

        assertEquals("HIGH", rawLevel(db));
        assertEquals(Level.HIGH, cupboard.withDatabase(db).get(Entry.class, id).level);
        ContentValues values = new EntityDao<>(cupboard, Entry.class).toContentValues(entry("b", Level.LOW));
        assertEquals("LOW", values.getAsString("level"));
        assertEquals("Entry", new EntityDao<>(cupboard, Entry.class).getTableName());
    }

    private static String rawLevel(SQLiteDatabase db) {
        android.database.Cursor c = db.rawQuery("SELECT level FROM Entry", null);
        c.moveToFirst();
        String level = c.getString(0);
        c.close();
        return level;
    }

    @Test
    public void batchInsertsYieldEveryBatchSizeOperations() {
        Uri uri = Uri.parse("content://test/entries");
        BatchBuilder batch = new BatchBuilder(cupboard(), new ArrayList<ContentProviderOperation>()).setBatchSize(2);

        batch.insertAll(uri, Entry.class, entry("a", Level.LOW), entry("b", Level.HIGH), entry("c", Level.LOW));

        ArrayList<ContentProviderOperation> ops = batch.getOperations();
        assertEquals(3, ops.size());
        assertFalse(ops.get(0).isYieldAllowed());
        assertTrue(ops.get(1).isYieldAllowed());
        assertFalse(ops.get(2).isYieldAllowed());
        assertTrue(ops.get(0).isInsert());
    }
}
