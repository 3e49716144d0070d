/*
 * Reads a fixed set of header fields from a ByteReader at set byte offsets when constructed. After
 * that it acts as a factory, building OffsetEntry, ChunkEntry32 and ElfSymbol views that share the
 * same reader and this header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends SeekTableTypes.SampleReader {
    private final ByteReader reader;

    public ElfHeader(boolean bigEndian, ByteReader byteReader) throws IOException {
        // The byte-order flag is stored in the inherited seekable field, and it also sets the
        // buffer's order below.
        this.seekable = bigEndian;
        this.reader = byteReader;
        // One 4-byte buffer is reused for every read: readHalf reads the fields at offsets 16, 42,
        // 44, 46, 48 and 50, and readWord reads those at 28 and 32.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.bufferSize = byteReader.readHalf(buffer, 16L);
        this.position = byteReader.readWord(buffer, 28L);
        this.duration = byteReader.readWord(buffer, 32L);
        this.trackCount = byteReader.readHalf(buffer, 42L);
        this.trackIndex = byteReader.readHalf(buffer, 44L);
        this.width = byteReader.readHalf(buffer, 46L);
        this.height = byteReader.readHalf(buffer, 48L);
        this.rotation = byteReader.readHalf(buffer, 50L);
    }

    @Override
    public SeekTableTypes.SampleHeader readSample(long offset, int index) throws IOException {
        return new OffsetEntry(this.reader, this, offset, index);
    }

    @Override
    public SeekTableTypes.IndexEntry lookupIndex(long offset) throws IOException {
        return new ChunkEntry32(this.reader, this, offset);
    }

    @Override
    public SeekTableTypes.SeekPosition getTrack(int index) throws IOException {
        return new ElfSymbol(this.reader, this, index);
    }
}
