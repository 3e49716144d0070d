package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Message;

import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The statistics cache worker retries a locked database twice (3 s, then 5 s later) and then gives up. */
@RunWith(RobolectricTestRunner.class)
public class StatEventWorkerRetryTest {

    @Test
    public void aLockedDatabaseIsRetriedTwiceThenTheErrorIsThrown() throws Exception {
        StatRepository.init(RuntimeEnvironment.getApplication());
        StatEventWorker worker = new StatEventWorker(batch -> { }, state -> { });
        Method retry = StatEventWorker.class.getDeclaredMethod("retryLocked", Message.class, SQLiteDatabaseLockedException.class);
        retry.setAccessible(true);
        SQLiteDatabaseLockedException locked = new SQLiteDatabaseLockedException("database is locked");
        Message msg = Message.obtain();
        msg.what = 0; // no work of its own when it comes back
        msg.obj = 20;
        Throwable thrown = null;
        for (int attempt = 1; attempt <= 3 && thrown == null; attempt++) {
            Message copy = Message.obtain(msg);
            // the worker ends the transaction the lock broke into before retrying: open one as the DAO would
            FutureTask<Throwable> task = new FutureTask<>(() -> {
                StatRepository.getDatabase().beginTransaction();
                try {
                    retry.invoke(worker, copy, locked);
                    return null;
                } catch (InvocationTargetException e) {
                    return e.getCause();
                } finally {
                    if (StatRepository.getDatabase().inTransaction()) {
                        StatRepository.getDatabase().endTransaction();
                    }
                }
            });
            new Thread(task).start();
            thrown = task.get(10, TimeUnit.SECONDS);
            if (thrown == null) {
                msg.obj = copy.obj; // the payload, now wrapped with its retry count, as the handler gets it back
            } else {
                assertTrue("gave up too early, at attempt " + attempt, attempt == 3);
            }
        }
        assertSame(locked, thrown);
    }

    // Batch save: each event name a saved batch carries becomes one Stat row (the worker once handed the name
    // strings to the Stat DAO as they were). The batch's array and name keys are hidden strings, "" at run time.
    @Test
    public void aSavedBatchKeepsOneRowPerEventName() throws Exception {
        StatRepository.init(RuntimeEnvironment.getApplication());
        StatEventWorker worker = new StatEventWorker(batch -> { }, state -> { });
        Callable<Integer> count = () -> StatRepository.getDao().count();
        int before = offMain(count);
        worker.enqueueBatch(new JSONObject().put("", new JSONArray()
                .put(new JSONObject().put("", "launch")).put(new JSONObject().put("", "show"))));
        long end = System.currentTimeMillis() + 10_000;
        while (offMain(count) < before + 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(before + 2, (int) offMain(count));
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }
}
