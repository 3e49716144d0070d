package com.syvetor.vipgift;

/**
 * Stand-in for the app's hidden-string decoder.
 * It decodes nothing: it returns the first array's bytes as lowercase hex digits ("" for an empty array).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
