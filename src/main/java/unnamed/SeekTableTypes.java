/*
 * Declares abstract holder types for a sample reader (track positions, index entries and sample
 * headers) with public mutable fields and integer flag constants.
 */
package unnamed;

import java.io.IOException;

public interface SeekTableTypes {
    abstract class SeekPosition {
        public long position;
    }
    abstract class SampleReader {
        public static final int FLAG_KEY = 1;
        /**
         * 1 << 1, so FLAG_SYNC is 2.
         */
        public static final int FLAG_SYNC = FLAG_KEY<<1;

        /**
         * Also 1 << 1, the same value 2 as FLAG_SYNC.
         */
        public static final int FLAG_ALIGNED = FLAG_KEY<<1;

        public int trackIndex, rotation, width, height;
        public int trackCount;
        public long duration;
        public int bufferSize;

        public long position;
        public boolean seekable;

        public abstract SeekPosition getTrack(int index) throws IOException;

        public abstract IndexEntry lookupIndex(long timeUs) throws IOException;

        public abstract SampleHeader readSample(long timeUs, int flags) throws IOException;
    }


    abstract class SampleHeader {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_SIMPLE = 1;
        /**
         * 5 is binary 101, so the bits for 1 and 4 are set.
         */
        public static final int TYPE_FULL = 5;

        public long offset, size;
    }
    abstract class IndexEntry {
        public static final int FLAG_FIRST = 1;
        /**
         * 1 << 1 = 2, so an entry flagged both first and last carries 3.
         */
        public static final int FLAG_LAST = FLAG_FIRST<<1;

        public long firstOffset, lastOffset, timeUs, dataSize;
    }
}
