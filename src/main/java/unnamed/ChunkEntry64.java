package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry64 extends Elf.ElfStringTable {

    public ChunkEntry64(ByteReader reader, Elf.ElfFile elfFile, long srcOffset) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(8);
        buff.order(elfFile.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long fileOffset = elfFile.tableOffset + srcOffset * elfFile.entrySize;
        this.offsetA = reader.readInt(buff, fileOffset);
        this.offsetB = reader.readLong(buff, fileOffset + 8);
        this.offsetC = reader.readLong(buff, fileOffset + 16);
        this.offsetD = reader.readLong(buff, fileOffset + 40);
    }
}
