package unnamed;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * LineReader (a journal's line reader) splits ASCII text at LF, drops a CR before it, reads lines longer
 * than its buffer, ends with EOFException, and takes no charset but US-ASCII.
 */
public class LineReaderTest {

    @Test
    public void readsLfAndCrLfLinesLongerThanItsBuffer_thenEnds() throws IOException {
        byte[] text = "libcore.io.DiskLruCache\r\n1\nabcdefghijklmnop\n".getBytes(StandardCharsets.US_ASCII);
        LineReader reader = new LineReader(new ByteArrayInputStream(text), 4, Charsets.DEFAULT);

        assertEquals("libcore.io.DiskLruCache", reader.readLine());
        assertEquals("1", reader.readLine());
        assertEquals("abcdefghijklmnop", reader.readLine());
        assertThrows(EOFException.class, reader::readLine);
    }

    @Test
    public void refusesOtherCharsets() {
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }
}
