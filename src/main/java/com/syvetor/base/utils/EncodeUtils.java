package com.syvetor.base.utils;

/**
 * Byte codec the account API applies to the device id before Base64. The caller passes a small
 * number as key; each byte is XOR-ed with it, so the same call with the same key decodes.
 */
public class EncodeUtils {

    public static byte[] encode(byte[] data, int key) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }
}
