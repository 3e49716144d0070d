/*
 * Runs all database work for statistics records on one handler thread, so inserts, batch saves,
 * purges and uploads are applied one at a time in the order they were posted. The package-level
 * methods only post a message, and handleMessage passes each message to dispatchMessage, which
 * does the database work. When the database is locked, retryLocked posts a copy of the message
 * again after a delay. An upload counts the stored rows, and if there are enough it loads and
 * deletes the pending rows in one transaction through call() and gives them to the batch reporter.
 * Before each message, a hook is placed around the Room invalidation tracker's runnable so that
 * its exceptions are logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppProcessName;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatEventWorker implements Handler.Callback, Callable {
    /**
     * Message codes for the handler; dispatchMessage switches on them, and each one expects a
     * different type in msg.obj.
     */
    private static final int MSG_PURGE = 101;
    private static final int MSG_BATCH_SAVE = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_INSERT = 104;
    /**
     * Handler built with this object as its callback, so every posted message comes back to
     * handleMessage on the handler's thread.
     */
    private final Handler handler;
    /**
     * Receives the rows taken out of the database during an upload.
     */
    private final StatBatchReporter pendingSender;
    /**
     * May be null; it is checked before each use and told state 2 when an upload finds stored
     * rows.
     */
    private final FlushListener progressListener;
    /**
     * Volatile so a hook installed on one thread is seen by the others; it is set only after the
     * proxy has been stored.
     */
    private volatile boolean invalidationHooked = false;

    StatEventWorker(EventConfig config, FlushListener progressListener) {
        pendingSender = new StatBatchReporter(config);
        this.progressListener = progressListener;
        handler = StatHelper.newHandlerWithCallback(
                StringDecoder.decode(new byte[0], new byte[0]), this);
    }

    // Wraps the tracker's runnable field so that exceptions thrown by it are logged instead of propagating.
    private void installInvalidationHook() {
        long begin = System.currentTimeMillis();
        // After a successful install, later calls return here, so the tracker's runnable is
        // wrapped only once.
        if (invalidationHooked) {
            long dur = System.currentTimeMillis() - begin;
            if (dur > 1700818666541L) System.out.println(dur + StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Class clz = tracker.getClass();
            Field handlerThreadField = clz.getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
            handlerThreadField.setAccessible(true);
            Runnable raw = (Runnable) handlerThreadField.get(tracker);
            // A null field leaves the flag false, so installing is tried again when the next
            // message arrives.
            if (raw == null) {
                long dur = System.currentTimeMillis() - begin;
                if (dur > 1700818666541L) System.out.println(dur + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            // The proxy runs the original runnable and logs its exceptions, so a failure inside
            // the tracker does not stop the thread it runs on.
            Runnable proxy = new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        raw.run();
                    } catch (Exception e) {
                        LogUtil.errorThrowable(StringDecoder.decode(new byte[0], new byte[0]), e);
                    }
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
                }
            };
            handlerThreadField.set(tracker, proxy);
            invalidationHooked = true;
        } catch (Exception e) {
            // A reflection failure is logged and the flag stays false, so the install is tried
            // again on every later message.
            LogUtil.errorThrowable(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private void dispatchMessage(Message msg) {
        long start = System.currentTimeMillis();
        Object extra = msg.obj;
        switch (msg.what) {
            case MSG_INSERT: {
                // A message posted again after a lock has its record inside a RetryPayload, so it
                // is unwrapped first; plain messages carry the record directly.
                Stat record = extra instanceof RetryPayload ? (Stat) ((RetryPayload) extra).payload : (Stat) extra;
                try {
                    StatRepository.getDao().insert(record);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]) + record);
                break;
            }
            case MSG_BATCH_SAVE: {
                JSONObject rawData = extra instanceof RetryPayload ? (JSONObject) ((RetryPayload) extra).payload : (JSONObject) extra;
                // Only a non-empty parsed list is written, so a batch that parses to null or to
                // nothing leaves the database unchanged.
                List data = StatHelper.parseStringList(rawData);
                if (data != null && !data.isEmpty()) {
                    StatRepository.getDao().insertAll(data);
                    StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]) + data);
                }
                break;
            }
            case MSG_UPLOAD: {
                StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]));
                // The threshold is the smallest row count that starts an upload; requestUpload
                // passes 0.
                int threshold = extra instanceof RetryPayload ? (Integer) ((RetryPayload) extra).payload : (Integer) extra;
                int count = 0;
                try {
                    // A failed count leaves count at 0, which ends the upload below.
                    count = StatRepository.getDao().count();
                } catch (Exception e) {
                    LogUtil.errorThrowable(StringDecoder.decode(new byte[0], new byte[0]), e);
                }
                if (progressListener != null && count != 0) {
                    progressListener.onStateChanged(2);
                }
                // Example: with threshold 50 and 30 stored rows the upload stops here; with
                // threshold 0, any nonzero count goes on.
                if (count == 0 || count < threshold) break;
                // When the ad service reports the Android ID as disabled, the rows are counted but
                // kept and not uploaded.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                }
                try {
                    // runInTransaction calls call(), so loading the pending rows and deleting them
                    // by session id happen in one transaction before the list reaches the
                    // reporter.
                    List<Stat> list = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                    pendingSender.report(list);
                    StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]) + list);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            case MSG_PURGE: {
                // Runs the DAO's purge and then its cleanUp, in that order.
                StatRepository.getDao().purge();
                StatRepository.getDao().cleanUp();
                StatHelper.logError(StringDecoder.decode(new byte[0], new byte[0]));
                break;
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private void retryLocked(Message msg, SQLiteDatabaseLockedException ex) {
        long begin = System.currentTimeMillis();
        Object extra = msg.obj;
        // The first lock wraps the payload with retryCount 1 and posts the message again after
        // 3000 ms.
        if (!(extra instanceof RetryPayload)) {
            RetryPayload wrapper = new RetryPayload();
            wrapper.retryCount = 1;
            wrapper.payload = extra;
            msg.obj = wrapper;
            LogUtil.debug(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0]));
            handler.sendMessageDelayed(msg, 3000);
        } else if (((RetryPayload) extra).retryCount == 1) {
            // On a message that already carries retryCount 1, any open transaction is ended before
            // the message is posted again after 5000 ms.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtil.debug(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0]));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            long duration = System.currentTimeMillis() - begin;
            if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            // Any other retry count throws the lock exception back to the caller.
            throw ex;
        }
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    public List<Stat> uploadPendingStats() throws Exception {
        long begin = System.currentTimeMillis();
        // cleanUp runs before loading, so rows it removes are never uploaded.
        StatRepository.getDao().cleanUp();
        List<Stat> stats = new ArrayList<>();
        try {
            stats = StatRepository.getDao().loadPending();
        } catch (Exception e) {
            LogUtil.errorThrowable(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (stats.isEmpty()) {
            long duration = System.currentTimeMillis() - begin;
            if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            return stats;
        }
        for (Stat s : stats) {
            sessionIds.add(s.sessionId);
        }
        // The loaded rows are deleted by session id, so rows sharing a session id with any loaded
        // row are deleted too.
        StatRepository.getDao().removeBySessionIds(sessionIds);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        return stats;
    }

    @Override
    public Object call() throws Exception {
        long begin = System.currentTimeMillis();
        List<Stat> result = uploadPendingStats();
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666542L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        return result;
    }

    void enqueueStat(String sessionId, JSONObject data) {
        long begin = System.currentTimeMillis();
        Stat record = StatHelper.createStat(sessionId, data);
        // The record is built on the caller's thread; only the insert runs on the handler thread.
        Message msg = handler.obtainMessage(MSG_INSERT, record);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    void requestPurge() {
        long begin = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_PURGE);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    void enqueueBatch(JSONObject data) {
        long begin = System.currentTimeMillis();
        // The data is normalized on the caller's thread before it is posted, and the handler saves
        // the normalized object.
        JSONObject staticBlock = AppProcessName.normalize(data);
        Message msg = handler.obtainMessage(MSG_BATCH_SAVE, staticBlock);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    void requestUpload() {
        long begin = System.currentTimeMillis();
        scheduleUpload(0);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public boolean handleMessage(Message msg) {
        long begin = System.currentTimeMillis();
        // A null message is ignored, and the hook is not installed.
        if (msg == null) {
            long duration = System.currentTimeMillis() - begin;
            if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            return false;
        }
        installInvalidationHook();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // Message.obtain copies the message, because the message being handled is recycled
            // once this method returns, and the copy is the one posted again.
            retryLocked(Message.obtain(msg), ex);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }

    void scheduleUpload(int threshold) {
        long begin = System.currentTimeMillis();
        // The int threshold is boxed to an Integer in msg.obj, which the upload branch casts back.
        Message msg = handler.obtainMessage(MSG_UPLOAD, threshold);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - begin;
        if (duration > 1700818666541L) System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
    }

    private static class RetryPayload {
        int retryCount;
        Object payload;
    }
}
