/*
 * Sends a batch of Stat records as one upload. report turns the list into a single JSON payload
 * through StatHelper and passes it to the EventConfig's upload method. startTime is taken once at
 * construction and used for every payload this reporter builds. A null or empty list, or a null
 * payload, ends the call without uploading.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchReporter {

    private final EventConfig uploader;
    /**
     * Taken from elapsedRealtime, a monotonic clock that counts time since boot and is not changed
     * when the wall clock is changed.
     */
    private final long startTime;

    StatBatchReporter(EventConfig uploader) {
        this.uploader = uploader;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void report(List<Stat> stats) {
        long startMs = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818666542L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A null payload means nothing can be sent, so the upload below is skipped.
        JSONObject batchMessage = StatHelper.buildUploadPayload(stats, startTime);
        if (batchMessage == null) {
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1700818666542L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        uploader.upload(batchMessage);
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1700818666542L) System.out.println(endMs - startMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
