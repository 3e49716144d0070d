/*
 * Computes digests of strings and files with java.security.MessageDigest and renders them as hex
 * text. md5 hashes a string's bytes and builds the text through toHex, byteToHex and the
 * HEX_DIGITS table. fileMd5 maps the file into memory and formats the digest through BigInteger.
 * Both print failures and return rather than throw.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Sixteen decoded entries, looked up by nibble values 0 to 15, so byteToHex depends on exactly
     * this length.
     */
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};

    public static String md5(String str) {
        String messagedigest = null;
        try {
            messagedigest = new String(str);
            // getBytes uses the platform default charset, so the same text can hash differently
            // under different defaults. If the digest lookup throws, the variable still holds the
            // copy from the previous line, so the input is returned. A null input fails on that
            // copy, and the method returns null.
            messagedigest = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(messagedigest.getBytes()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return messagedigest;
    }

    public static String toHex(byte bytes[]) {
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            stringbuffer.append(byteToHex(bytes[i]));

        return stringbuffer.toString();
    }

    private static String byteToHex(byte value) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255, giving j = 15 and k = 15, while 42 gives j = 2 and k = 10.
        int i = value;
        if (i < 0)
            i += 256;
        int j = i / 16;
        int k = i % 16;
        return (new StringBuilder(String.valueOf(HEX_DIGITS[j]))).append(HEX_DIGITS[k]).toString();
    }

    public static String fileMd5(File file) {
        String s = null;

        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            in = new FileInputStream(file);
            // The whole file is mapped read-only from offset 0 to its current length. The digest
            // consumes the buffer before the finally block closes the stream.
            MappedByteBuffer buffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            digest.update(buffer);
            // Signum 1 keeps the value non-negative, and %032x left-pads with zeros to at least 32
            // lowercase characters, so leading zero bytes are not lost.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            s = String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        // Null when the file cannot be opened, mapped or hashed.
        return s;
    }
}
