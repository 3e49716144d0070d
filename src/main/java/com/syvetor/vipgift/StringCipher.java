package com.syvetor.vipgift;

/**
 * Stand-in for a hidden-string decoder.
 * It decodes nothing: it returns the first array's bytes as lowercase hex digits ("" for an empty array).
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
