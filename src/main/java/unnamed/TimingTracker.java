/*
 * Records SystemClock.elapsedRealtime timestamps into start/end field pairs through no-argument
 * setters and turns each pair into a duration. The duration is clamped by Math.max to 0, so an
 * unset or out-of-order pair gives 0 rather than a negative value. elapsedRealtime is monotonic,
 * so these durations do not shift when the wall clock changes. The run figures are measured from
 * startTime, preferring runStart and falling back to runEnd. accumulated is a plain value that is
 * stored and returned unchanged.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class TimingTracker {
    /**
     * Origin for getRunDuration. While it is 0 the run duration becomes the raw runStart reading;
     * for example, runStart 5,000 gives 5,000.
     */
    private long startTime;
    /**
     * Zero means unset. Once nonzero it takes precedence over runEnd in getRunEnd, and in
     * getRunDuration whenever it is later than startTime.
     */
    private long runStart;
    /**
     * Read only when runStart is 0 in getRunEnd, or when runStart is not after startTime in
     * getRunDuration.
     */
    private long runEnd;
    private long resumeStart;
    private long resumeEnd;
    private long lapStart;
    private long lapEnd;
    private long markStart;
    private long markEnd;
    private long windowStart;
    private long windowEnd;
    /**
     * Not a timestamp. It is set directly through setAccumulated and never combined with the other
     * fields here.
     */
    private long accumulated;
    private long sampleStart;
    private long sampleEnd;
    private long pollStart;
    private long pollEnd;
    /**
     * stopStart and pauseStart form one pair: getStopDuration measures from stopStart to
     * pauseStart, so setPauseStart also serves as the end of that interval.
     */
    private long stopStart;
    private long pauseStart;
    private long spare;

    /**
     * Pairs with setPollEnd. Example: start 1,000 and end 1,500 give 500; restarting at 2,000
     * before a new end makes 1,500 - 2,000 negative, so the duration reads 0.
     */
    public void setPollStart() {
        long __jsTime = System.currentTimeMillis();
        this.pollStart = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Ends the interval opened by setStopStart, as well as marking its own moment.
     */
    public void setPauseStart() {
        long __jsTime = System.currentTimeMillis();
        this.pauseStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run before setPauseStart for getStopDuration to be positive.
     */
    public void setStopStart() {
        long __jsTime = System.currentTimeMillis();
        this.stopStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the run start when it has been set, otherwise the run end.
    public long getRunEnd() {
        long __jsTime = System.currentTimeMillis();
        long start = this.runStart;
        // Zero is the unset marker. If runEnd is also unset, the method returns 0.
        if (start != 0) {
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818667269L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return start;
        }
        long end = this.runEnd;
        long __jsTime3 = System.currentTimeMillis();
        if (__jsTime3 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime3 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return end;
    }


    /**
     * Raw elapsedRealtime reading, or 0 if setStartTime has not run.
     */
    public long getStartTime() {
        long __jsTime = System.currentTimeMillis();
        long start = this.startTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return start;
    }


    // Time from the start to the run start, falling back to the run end when that is not later.
    public long getRunDuration() {
        long result;
        long __jsTime = System.currentTimeMillis();
        long start = this.runStart;
        long origin = this.startTime;
        // Example: startTime 2,000 and runStart 2,600 give 600. If runStart is still 0, this is
        // -2,000, so a runEnd of 3,100 gives 1,100 instead.
        long duration = start - origin;

        if (duration > 0) {
            result = duration;
        } else {
            // If runEnd is unset too, this is negative, and the clamp below turns it into 0.
            result = this.runEnd - origin;
        }

        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        return Math.max(0L, result);
    }

    public long getResumeDuration() {
        long __jsTime = System.currentTimeMillis();
        // Example: resumeStart 4,000 and resumeEnd 4,250 give 250; an end left at 0 gives 0.
        long max = Math.max(0L, this.resumeEnd - this.resumeStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getLapDuration() {
        long __jsTime = System.currentTimeMillis();
        // Only meaningful when setLapStart ran before setLapEnd; otherwise the difference is
        // negative and clamps to 0.
        long max = Math.max(0L, this.lapEnd - this.lapStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getMarkDuration() {
        long __jsTime = System.currentTimeMillis();
        // Same clamped difference as the other pairs, using the mark fields.
        long max = Math.max(0L, this.markEnd - this.markStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getWindowDuration() {
        long __jsTime = System.currentTimeMillis();
        // Same clamped difference, using the window fields.
        long max = Math.max(0L, this.windowEnd - this.windowStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }


    /**
     * Returns whatever setAccumulated last stored, or 0 if it was never called.
     */
    public long getAccumulated() {
        long __jsTime = System.currentTimeMillis();
        long value = this.accumulated;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getSampleDuration() {
        long __jsTime = System.currentTimeMillis();
        // Same clamped difference, using the sample fields.
        long max = Math.max(0L, this.sampleEnd - this.sampleStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getPollDuration() {
        long __jsTime = System.currentTimeMillis();
        long max = Math.max(0L, this.pollEnd - this.pollStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getStopDuration() {
        long __jsTime = System.currentTimeMillis();
        // Example: stop at 7,000 and pause at 7,400 give 400. A pause recorded before the stop
        // gives 0.
        long max = Math.max(0L, this.pauseStart - this.stopStart);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Nothing resets runStart to 0, so after this call the run getters ignore runEnd until
     * startTime is moved past runStart.
     */
    public void setRunStart() {
        long __jsTime = System.currentTimeMillis();
        this.runStart = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only while runStart is 0 or not later than startTime.
     */
    public void setRunEnd() {
        long __jsTime = System.currentTimeMillis();
        this.runEnd = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must precede setRunStart for getRunDuration to use runStart. If it is called afterwards, the
     * difference is <= 0 and the result falls back to runEnd.
     */
    public void setStartTime() {
        long __jsTime = System.currentTimeMillis();
        this.startTime = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setResumeEnd() {
        long __jsTime = System.currentTimeMillis();
        this.resumeEnd = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setResumeStart() {
        long __jsTime = System.currentTimeMillis();
        this.resumeStart = SystemClock.elapsedRealtime();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setLapEnd() {
        long __jsTime = System.currentTimeMillis();
        this.lapEnd = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setLapStart() {
        long __jsTime = System.currentTimeMillis();
        this.lapStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkEnd() {
        long __jsTime = System.currentTimeMillis();
        this.markEnd = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkStart() {
        long __jsTime = System.currentTimeMillis();
        this.markStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setWindowEnd() {
        long __jsTime = System.currentTimeMillis();
        this.windowEnd = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setWindowStart() {
        long __jsTime = System.currentTimeMillis();
        this.windowStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the value as given, without clamping or adding to the previous value.
     */
    public void setAccumulated(long accumulated) {
        long __jsTime = System.currentTimeMillis();
        this.accumulated = accumulated;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818667269L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs with setSampleStart; set the start first for a nonzero getSampleDuration.
     */
    public void setSampleEnd() {
        long __jsTime = System.currentTimeMillis();
        this.sampleEnd = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setSampleStart() {
        long __jsTime = System.currentTimeMillis();
        this.sampleStart = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the interval opened by setPollStart; getPollDuration reads 0 until this runs.
     */
    public void setPollEnd() {
        long __jsTime = System.currentTimeMillis();
        this.pollEnd = SystemClock.elapsedRealtime();
        long started = __jsTime;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - started > 1700818667269L) {
            System.out.println((__jsTime2 - started) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
