/*
 * Builds one index entry by reading four 32-bit fields from a fixed-layout record. The record
 * starts at elfFile.position plus srcOffset times elfFile.trackCount. For example, position 100,
 * srcOffset 3 and trackCount 40 give byte 220.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry32 extends SeekTableTypes.IndexEntry {

    public ChunkEntry32(ByteReader reader, SeekTableTypes.SampleReader elfFile, long srcOffset) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(4);
        // When seekable is true the fields are read big-endian, otherwise little-endian; the one
        // 4-byte buffer is reused for every read.
        buff.order(elfFile.seekable ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long fileOffset = elfFile.position + srcOffset * elfFile.trackCount;
        this.firstOffset = reader.readInt(buff, fileOffset);
        this.lastOffset = reader.readInt(buff, fileOffset + 4);
        this.timeUs = reader.readInt(buff, fileOffset + 8);
        // Bytes 12 to 19 of the record are skipped, so dataSize comes from offset 20.
        this.dataSize = reader.readInt(buff, fileOffset + 20);
    }
}
