package unnamed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.Assert.assertEquals;

/**
 * The ReLinker ELF pieces read a 32-bit little-endian library: ElfHeader takes the header fields,
 * its program header (ChunkEntry32), a dynamic entry (OffsetEntry) and a section header (ElfSymbol).
 */
public class ElfReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsHeaderProgramHeaderDynamicEntryAndSectionOfAnElf32File() throws IOException {
        ByteBuffer b = ByteBuffer.allocate(0x200).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(0x10, (short) 3);      // e_type ET_DYN
        b.putInt(0x1C, 0x34);             // e_phoff
        b.putInt(0x20, 0x100);            // e_shoff
        b.putShort(0x2A, (short) 0x20);   // e_phentsize
        b.putShort(0x2C, (short) 1);      // e_phnum
        b.putShort(0x2E, (short) 0x28);   // e_shentsize
        b.putShort(0x30, (short) 2);      // e_shnum
        b.putShort(0x32, (short) 1);      // e_shstrndx
        b.putInt(0x34, 2);                // p_type PT_DYNAMIC
        b.putInt(0x38, 0x180);            // p_offset
        b.putInt(0x3C, 0x1180);           // p_vaddr
        b.putInt(0x48, 0x10);             // p_memsz
        b.putInt(0x100 + 0x28 + 0x1C, 7); // sh_info of section 1
        b.putInt(0x188, 1);               // 2nd dynamic entry: DT_NEEDED
        b.putInt(0x18C, 0x42);            // its value
        File file = tmp.newFile("lib.so");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }

        try (ByteReader reader = new ByteReader(file)) {
            ElfHeader header = new ElfHeader(false, reader);
            assertEquals(3, header.bufferSize);
            assertEquals(0x34, header.position);
            assertEquals(0x100, header.duration);
            assertEquals(1, header.trackIndex);

            SeekTableTypes.IndexEntry program = header.lookupIndex(0);
            assertEquals(2, program.firstOffset);
            assertEquals(0x180, program.lastOffset);
            assertEquals(0x1180, program.timeUs);
            assertEquals(0x10, program.dataSize);

            SeekTableTypes.SampleHeader dynamic = header.readSample(program.lastOffset, 1);
            assertEquals(1, dynamic.offset);
            assertEquals(0x42, dynamic.size);

            assertEquals(7, header.getTrack(1).position);
        }
    }
}
