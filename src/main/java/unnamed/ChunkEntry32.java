package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry32 extends Elf.ElfStringTable {

    public ChunkEntry32(ByteReader reader, Elf.ElfFile elfFile, long srcOffset) throws IOException {
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(elfFile.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long fileOffset = elfFile.tableOffset + srcOffset * elfFile.entrySize;
        this.offsetA = reader.readInt(buff, fileOffset);
        this.offsetB = reader.readInt(buff, fileOffset + 4);
        this.offsetC = reader.readInt(buff, fileOffset + 8);
        this.offsetD = reader.readInt(buff, fileOffset + 20);
    }
}
