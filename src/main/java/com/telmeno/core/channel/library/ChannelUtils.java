/*
 * Finds the ZIP end-of-central-directory record by scanning backwards through the APK's last bytes
 * and returns its comment. readChannel turns a missing path, a non-file, an IO failure or no
 * record into "" and trims what it finds.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK: the ZIP archive comment (the end-of-central-directory
 * record's comment) holds the channel number of a channel build. Returns "" when there is none.
 */
public class ChannelUtils {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;

    private ChannelUtils() {
    }

    public static String readChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return "";
        }
        File apk = new File(path);
        if (!apk.isFile()) {
            return "";
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String comment = readZipComment(file);
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }

    static String readZipComment(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return null;
        }
        // The record is 22 bytes plus a comment of at most 65535, so at most 65557 trailing bytes
        // are read; a 100-byte file is read whole.
        int scan = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT);
        byte[] tail = new byte[scan];
        file.seek(length - scan);
        file.readFully(tail);
        // Starts at the last offset where a full record fits (78 for a 100-byte read) and walks
        // back, so the record nearest the end wins; the signature is read little-endian.
        for (int i = scan - EOCD_MIN_SIZE; i >= 0; i--) {
            int sig = (tail[i] & 0xff) | (tail[i + 1] & 0xff) << 8 | (tail[i + 2] & 0xff) << 16 | (tail[i + 3] & 0xff) << 24;
            if (sig != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = (tail[i + 20] & 0xff) | (tail[i + 21] & 0xff) << 8;
            // The comment must end exactly at the file's end; a signature match inside other data
            // fails this, and the scan goes on.
            if (i + EOCD_MIN_SIZE + commentLength != scan) {
                continue;
            }
            return new String(tail, i + EOCD_MIN_SIZE, commentLength, StandardCharsets.UTF_8);
        }
        return null;
    }
}
