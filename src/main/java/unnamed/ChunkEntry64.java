/*
 * Builds one index entry from a fixed-layout record with 64-bit fields. The record position is
 * elfFile.position plus srcOffset times elfFile.trackCount, the same as for the 32-bit entry, with
 * byte order chosen by seekable.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry64 extends SeekTableTypes.IndexEntry {

    public ChunkEntry64(ByteReader reader, SeekTableTypes.SampleReader elfFile, long srcOffset) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(8);
        buff.order(elfFile.seekable ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long fileOffset = elfFile.position + srcOffset * elfFile.trackCount;
        // The fields sit at offsets 0, 8, 16 and 40; bytes 24 to 39 of the record are skipped.
        this.firstOffset = reader.readInt(buff, fileOffset);
        this.lastOffset = reader.readLong(buff, fileOffset + 8);
        this.timeUs = reader.readLong(buff, fileOffset + 16);
        this.dataSize = reader.readLong(buff, fileOffset + 40);
    }
}
