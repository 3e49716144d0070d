package unnamed;

import java.nio.charset.Charset;

/**
 * Charsets the line reader accepts.
 */
public final class Charsets {
    /** LineReader reads US-ASCII lines only (journal files). */
    public static final Charset DEFAULT = Charset.forName("US-ASCII");

    private Charsets() {
    }
}
