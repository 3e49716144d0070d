/*
 * Converts text to and from compressed bytes in two matched pairs: compress and decompress use raw
 * Deflater and Inflater streams, while zip and unzip use a one-entry ZIP archive. Both pairs turn
 * text into bytes and back through the shared charset field, which is decoded once when the class
 * loads. Bytes from compress must go through decompress with the same gzipMode flag, and bytes
 * from zip must go through unzip. Null or empty input gives null, and caught IO errors are printed
 * and also give null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类
 */

public class CompressionUtils {

    //编码
    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 使用Deflater进行压缩
     *
     * @param str 压缩前的文本
     * @return 返回压缩后的文本
     */
    public static byte[] compress(String str, int compressLevel, boolean gzipMode) {
        if (TextUtils.isEmpty(str)) return null;

        //压缩
        byte[] compressed = null;
        try {
            // The buffer is the input byte length plus 10 plus a quarter of it rounded up, so 100
            // input bytes give 100 + 10 + 25 = 135.
            int capacity = str.getBytes(charset).length + 10 + (new Double(Math.ceil((str.getBytes(charset).length) * 0.25f))).intValue();
            compressed = new byte[capacity];
            // gzipMode is Deflater's nowrap flag: true writes raw deflate data with no zlib header
            // or checksum.
            Deflater compressor = new Deflater(compressLevel, gzipMode);
            compressor.setInput(str.getBytes(charset));
            compressor.finish();
            // A single deflate call writes at most capacity bytes and returns how many it wrote;
            // copyOf then trims the buffer to that count.
            int totalOut = compressor.deflate(compressed);
            // end frees the Deflater's native memory, which is not freed until this call or
            // collection.
            compressor.end();
            return Arrays.copyOf(compressed, totalOut);
        } catch (IOException e) {
            // getBytes with a named charset can throw UnsupportedEncodingException, an
            // IOException, which ends up here.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用zip进行压缩
     *
     * @param str 压缩前的文本
     * @return 返回压缩后的文本
     */
    public static byte[] zip(String str) {
        if (TextUtils.isEmpty(str)) return null;

        //压缩
        ByteArrayOutputStream out = null;
        ZipOutputStream zos = null;
        try {
            out = new ByteArrayOutputStream();
            zos = new ZipOutputStream(out);
            // The whole text goes into one entry, and unzip reads only the first entry.
            zos.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zos.write(str.getBytes(charset));
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs before this return, so the stream is closed on failure
            // too.
            return null;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 关闭流之后再取数据，保证zip内容完整
        return out.toByteArray();
    }

    /**
     * 使用Inflater进行解压缩
     *
     * @param compressed 压缩后的文本
     * @return 解压后的字符串
     */
    public static String decompress(byte[] compressed, int compressLevel, boolean gzipMode) {
        if (compressed == null) return null;

        String decompressed = null;
        try {
            // The flag must match the one given to compress, or inflate throws
            // DataFormatException.
            Inflater decompresser = new Inflater(gzipMode);
            decompresser.setInput(compressed);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] result = new byte[2955];
            int resultLength;
            // inflate returns 0 once the stream is finished or needs more input, which ends the
            // loop.
            while ((resultLength = decompresser.inflate(result)) > 0) {
                out.write(result, 0, resultLength);
            }
            decompresser.end();
            decompressed = out.toString(charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decompressed;
    }

    /**
     * 使用zip进行解压缩
     *
     * @param compressed 压缩后的文本
     * @return 解压后的字符串
     */
    public static String unzip(byte[] compressed) {
        if (compressed == null) return null;

        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        ZipInputStream zin = null;
        String decompressed = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(compressed);
            zin = new ZipInputStream(in);
            // Moves to the first entry; if there is none, read returns -1 at once and the result
            // is an empty string.
            zin.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            // read returns -1 at the end of the current entry, not at the end of the archive.
            while ((offset = zin.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            decompressed = out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return decompressed;
    }
}
