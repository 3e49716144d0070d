package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) of text with Base64 keys: a public key (X.509) encrypts, a private key (PKCS#8)
 * decrypts; long text goes in blocks. The result is Base64 (encrypt) or text (decrypt); null when the
 * key or the input is unusable.
 */
public class RSAUtils {

    private RSAUtils() {
    }

    public static String encryptByPublic(String src, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            byte[] out = blocks(Cipher.ENCRYPT_MODE, key, src.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPrivate(String src, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            byte[] out = blocks(Cipher.DECRYPT_MODE, key, Base64.decode(src, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] blocks(int mode, Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int keyBytes = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }
}
