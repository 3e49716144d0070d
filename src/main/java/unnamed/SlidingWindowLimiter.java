/*
 * Limits how many events of one category may pass within a sliding time window. recordFailure
 * marks an event and key pair as pending, and recordEvent turns a pending mark into a timestamp on
 * the monotonic clock. submitEvent counts live timestamps plus pending marks against maxCount and
 * answers 6 when the limit is reached, 0 otherwise. configure must first be given a positive
 * window and count. Until then, and for events of other categories, all three handlers return
 * early or return 0.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class SlidingWindowLimiter implements EventHandler {
    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare it with
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Pair strings from buildKey that recordFailure added and recordEvent has not yet cleared.
     * Because this is a set, a repeated pair counts once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Times in elapsedRealtime milliseconds, appended at the tail by recordEvent, so the head is
     * the oldest entry.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Set only by configure; while false, every handler returns before touching the counts.
     */
    private boolean enabled = false;

    // Drops timestamps that are older than the window
    private void evictExpired() {
        long t0 = System.currentTimeMillis();
        Long head = timestamps.peekFirst();
        // Stops at the first entry still inside the window, since later entries are newer.
        // Example: with a 60 s window, a head at 10000 ms and now at 70000 ms gives 60000 >=
        // 60000, so the head is evicted. At 69999 ms it would stay.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins event and key with one fixed separator, so recordFailure and recordEvent compute the
     * same set entry for the same pair.
     */
    private String buildKey(String event, String key) {
        long t0 = System.currentTimeMillis();
        String result = event + StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int submitEvent(String event, String category,
                           String key, boolean hitCache, boolean updateStats) {
        long t0 = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // A cache hit is neither limited nor counted.
        if (hitCache) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Eviction happens only here, so timestamps may keep expired entries between submissions.
        evictExpired();
        // Pending marks count as used slots. Example: maxCount 3 with 2 live timestamps and 1
        // pending mark gives a total of 3, which reaches the limit.
        int total = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(event);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // submitEvent never adds a timestamp or a pending mark. Only recordFailure and recordEvent
        // change the counts.
        if (total >= maxCount) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void recordEvent(String event, String key,
                            String category, int result, String errorCode) {
        long t0 = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A timestamp is added only when the pair was pending. A call with no matching
        // recordFailure, or a second call for the same pair, records nothing.
        if (pendingKeys.remove(buildKey(event, key))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordFailure(String event, String key,
                         String category) {
        long t0 = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1700818666741L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Adding a pair that is already pending leaves the set size unchanged.
        pendingKeys.add(buildKey(event, key));
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void configure(int seconds, int maxCount) {
        long t0 = System.currentTimeMillis();
        this.windowSeconds = seconds;
        this.maxCount = maxCount;
        // Both values must be positive to enable the limiter. Existing timestamps and pending
        // marks are kept and are judged against the new window and count.
        this.enabled = seconds > 0 && maxCount > 0;
        EventDispatcher.getInstance().logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{-69, 41, -34, 112, -50, 58}, new byte[]{}) : StringDecoder.decode(new byte[]{95, -110, 9, -2, 45, -70}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1700818666741L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
