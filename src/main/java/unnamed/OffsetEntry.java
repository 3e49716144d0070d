/*
 * Reads one 8-byte seek-table record: a 4-byte offset followed by a 4-byte size. The sample
 * reader's seekable flag picks big-endian when true and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetEntry extends SeekTableTypes.SampleHeader {
    public OffsetEntry(ByteReader reader, SeekTableTypes.SampleReader seekTableRequestSampleReader, long base, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(seekTableRequestSampleReader.seekable ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // With base 100 and index 3, the offset is read at 124 and the size at 128.
        long position = base + ((long) (index * 8));
        this.offset = reader.read(buffer, position);
        this.size = reader.read(buffer, position + 4);
    }
}
