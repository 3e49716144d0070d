package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The statistics cache worker (as EventReporter records through it) meets a database that another connection
 * keeps locked: it tries the event again 3 s later, then every 5 s, and saves it once the lock is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class StatEventWorkerRetryTest {

    @Test
    public void anEventMeetingALockedDatabaseIsSavedOnALaterTry() throws Exception {
        StatRepository.init(RuntimeEnvironment.getApplication());
        int before = offMain(() -> StatRepository.getDao().count());
        String path = offMain(() -> StatRepository.getDatabase().getOpenHelper().getWritableDatabase().getPath());
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        StatEventWorker worker = new StatEventWorker(batch -> { }, state -> { });
        worker.enqueueStat("launch", new JSONObject());
        Thread.sleep(3500); // SQLite waits 2.5 s for the lock before it gives up
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        Thread.sleep(3500);
        other.endTransaction();
        other.close();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        long end = System.currentTimeMillis() + 10_000;
        while (offMain(() -> StatRepository.getDao().count()) == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, (int) offMain(() -> StatRepository.getDao().count()));
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }
}
