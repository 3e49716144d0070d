/*
 * Reads text lines from an InputStream through its own byte buffer. It splits on LF and drops a CR
 * that comes right before it, even when the CR and LF land in different buffer fills. fill refills
 * the buffer and turns end of stream into EOFException. readLine scans the unread window and grows
 * a line across fills when needed. close releases the buffer and the stream, and every public step
 * locks on the wrapped stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A buffered line reader.
 *
 * <p>Unlike {@link java.io.BufferedReader}, this class's buffered reading cannot be interleaved
 * with reading directly through the encapsulated stream object.</p>
 */
class LineReader implements Closeable {
    private static final byte LF = (byte) '\n';
    private static final byte CR = (byte) '\r';

    private final InputStream stream;
    private final Charset charset;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }


    /**
     * A null stream or charset raises NullPointerException, and only a charset equal to
     * Charsets.DEFAULT is accepted.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!(charset.equals(Charsets.DEFAULT))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * buf[pos..end) holds the bytes already read but not yet returned; buf becomes null once the
     * reader is closed.
     */
    private byte[] buf;
    private int pos;
    private int end;

    /**
     * Fills {@link #buf}.
     */
    private void fill() throws IOException {
        // End of stream surfaces as EOFException, so readLine never returns null, and bytes after
        // the last LF are not returned.
        int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }


    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == LF) {
                    // The i != pos guard keeps the CR check inside the current line. For bytes a,
                    // b, CR, LF with pos 0, the LF is at index 3, lineEnd is 2, and the result is
                    // ab.
                    int lineEnd = ((i != pos) && (buf[i - 1] == CR)) ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // Drops a CR that ended the collected data, which happens when CR was the last
                    // byte of one fill and LF the first byte of the next.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Marks the buffer as consumed before refilling, so that if fill throws, a later
                // readLine refills instead of rescanning bytes already copied into out.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == LF) {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }
}
