package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads the fixed-size fields of an ELF file at absolute offsets (ElfHeader, ChunkEntry32/64,
 * OffsetEntry, ElfSymbol). The buffer's byte order decides the endianness of each value.
 */
public class ByteReader implements Closeable {
    private final FileChannel channel;

    public ByteReader(File file) throws IOException {
        this.channel = new FileInputStream(file).getChannel();
    }

    /** An unsigned 16-bit field. */
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** An unsigned 32-bit field. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** An unsigned 32-bit field (the program header's type). */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        return readWord(buffer, offset);
    }

    /** An unsigned 32-bit field (a dynamic-section tag or value). */
    public long read(ByteBuffer buffer, long offset) throws IOException {
        return readWord(buffer, offset);
    }

    /** A 64-bit field. */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 8);
        return buffer.getLong();
    }

    private void fill(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long done = 0;
        while (done < length) {
            int n = channel.read(buffer, offset + done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
