/*
 * Collects stat events and batches through a StatEventWorker and turns bursts of activity into
 * delayed uploads on a Handler. record enqueues an event, asks the worker to schedule an upload,
 * then calls onStateChanged, which posts this object as a Runnable 15 seconds later unless a post
 * is already pending. run clears the pending flag and asks the worker to upload, while flush asks
 * for an upload at once. The constructor purges, schedules an upload and arms the first delayed
 * flush.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventReporter implements EventSink, Runnable, FlushListener {
    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, so 15000 ms between an onStateChanged call and the run it arms.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
    /**
     * Set before a flush is posted and cleared in run, so at most one delayed run is queued on the
     * handler.
     */
    private volatile boolean scheduled;
    private Handler handler;
    private final StatEventWorker worker;

    public EventReporter(EventConfig config) {
        this.worker = new StatEventWorker(config, this);
        this.handler = StatHelper.newHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Purge, upload request and first delayed flush all happen during construction, after the
        // handler exists, since onStateChanged needs it.
        this.worker.requestPurge();
        this.worker.scheduleUpload(1);
        onStateChanged(1);
    }

    @Override
    public void record(String name, JSONObject attrs) {
        long a = System.currentTimeMillis();this.worker.enqueueStat(name, attrs);
        this.worker.scheduleUpload(20);
        onStateChanged(3);

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(int i) {
        long a = System.currentTimeMillis();StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        // only one delayed flush is pending at a time
        if (this.scheduled) {
            long b = System.currentTimeMillis()-a;
            if (b>1700818666540L) {
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before posting, so any further call before run fires returns at the guard.
        this.scheduled = true;
        StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        this.handler.postDelayed(this, FLUSH_DELAY_MS);

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        // The flag is left true here, so later onStateChanged calls stop at the guard and never
        // reach the cleared handler.
        long a = System.currentTimeMillis();if (this.scheduled && this.handler != null) {
            this.handler.removeCallbacks(this);
            this.handler = null;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike record, this only enqueues and arms no delayed flush, so the batch waits for the next
     * run or flush.
     */
    public void report(JSONObject perf) {
        long a = System.currentTimeMillis();this.worker.enqueueBatch(perf);

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long a = System.currentTimeMillis();this.worker.requestUpload();

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        // Clearing the flag first lets the next onStateChanged arm a fresh 15-second flush.
        long a = System.currentTimeMillis();this.scheduled = false;
        this.worker.requestUpload();

        long b = System.currentTimeMillis()-a;
        if (b>1700818666540L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
