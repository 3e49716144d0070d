package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A 32-bit ELF section header (ElfHeader.getTrack): keeps its sh_info field as position.
 */
public class ElfSymbol extends SeekTableTypes.SeekPosition {
    public ElfSymbol(ByteReader reader, SeekTableTypes.SampleReader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.seekable ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // section table offset (shoff) + index * section entry size (shentsize) + offset of sh_info
        this.position = reader.readWord(buffer, header.duration + (long) index * header.width + 0x1C);
    }
}
