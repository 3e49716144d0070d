/*
 * Encrypts and decrypts strings with a block cipher whose algorithm and transformation names come
 * from StringDecoder, using a key and IV that padKey first brings to 16 characters. encrypt turns
 * UTF-8 text into Base64 ciphertext without line breaks, and decrypt reverses it, so both calls
 * need the same key and IV strings to round-trip.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Shorter input gets the decoded filler prepended once per missing character, so a
     * 10-character key gets it 6 times ahead of the key. Longer input keeps only its first 16
     * characters, so keys that differ only after position 16 act the same.
     */
    private static String padKey(String key) {
        int keyLen = key.length() - 16;
        if (keyLen < 0) {
            StringBuilder keyBuilder = new StringBuilder("");
            for (int i = 0; i < -keyLen; i++) {
                keyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            keyBuilder.append(key);
            return keyBuilder.toString();
        } else if (keyLen > 0) {
            return key.substring(0, 16);
        } else {
            return key;
        }
    }

    public static String decrypt(String cryptContent, String cryptKey, String cryptIV) throws Exception {
        String ivValue = padKey(cryptIV);
        byte[] keyValue = padKey(cryptKey).getBytes();
        SecretKeySpec sk = new SecretKeySpec(keyValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(ivValue.getBytes()));
        // The content must be Base64 of the ciphertext; a wrong key or IV can make doFinal throw,
        // which reaches the caller.
        byte[] decryPtrSrc = cipher.doFinal(Base64.decode(cryptContent, Base64.DEFAULT));
        return new String(decryPtrSrc, StandardCharsets.UTF_8);
    }

    public static String encrypt(String content, String cryptKey, String cryptIV) throws Exception {

        String ivValue = padKey(cryptIV);
        byte[] keyValue = padKey(cryptKey).getBytes();
        SecretKeySpec sk = new SecretKeySpec(keyValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(ivValue.getBytes()));
        byte[] decryptContent = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

        return new String(Base64.encode(decryptContent, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }


}
