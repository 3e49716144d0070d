package com.syvetor.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs payload bytes before they are Base64-encoded and sent (gzip at the given deflate level,
 * the packing the server reads), and restores bytes packed that way.
 */
public class ByteUtils {

    /**
     * gzip-packs the bytes at compression level {@code level} (0-9; the callers pass 3).
     */
    public static byte[] encode(byte[] data, int level) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out) {
                {
                    def.setLevel(level);
                }
            };
            gzip.write(data);
            gzip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The request-body packing: the same rule as {@link #encode(byte[], int)}.
     */
    public static byte[] encrypt(byte[] data, int level) {
        return encode(data, level);
    }

    /**
     * Restores bytes packed by {@link #encode(byte[], int)}.
     */
    public static byte[] process(byte[] packed) {
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
