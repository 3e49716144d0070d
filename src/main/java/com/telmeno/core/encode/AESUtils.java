package com.telmeno.core.encode;

import android.util.Base64;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of text for the device ids and reports the app sends, Base64 without line
 * breaks. The 128-bit key is the first 16 bytes of SHA-256 of the app's package name, so the server
 * can derive it too.
 */
public class AESUtils {

    private static final String FALLBACK_PACKAGE = "com.syvetor.vipgift";

    private AESUtils() {
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static SecretKeySpec key() throws Exception {
        String pkg = AdCoreConfig.getContext() != null ? AdCoreConfig.getContext().getPackageName() : FALLBACK_PACKAGE;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(pkg.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        return new SecretKeySpec(key, "AES");
    }
}
