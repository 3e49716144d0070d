/*
 * Encrypts and decrypts strings with a javax.crypto Cipher keyed by a 16-character string. The raw
 * cipher bytes are converted to and from text through the encoder and decoder that CodecUtil
 * returns. Both methods follow the same path: they reject a null key or one whose length is not
 * 16, build a SecretKeySpec from the key bytes, run the cipher once with doFinal, and convert the
 * result. Every failure returns an empty string rather than throwing. Each exit also measures
 * elapsed milliseconds and prints a line only when that time exceeds a fixed constant.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesUtil {
    /**
     * aes解密
     * @param encrypt 内容
     * @param key 密钥，长度必选16位
     * @return 明文
     */
    public static String decrypt(String encrypt, String key) {
        // Start of the elapsed-time measurement that is repeated before every return below.
        long startTime = System.currentTimeMillis();
        String callResult = null;
        // A null key returns an empty string before any cipher object is created.
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long thisTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are compared as a long against this constant; the extra line
            // prints only when the call took longer.
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Length is counted in chars, not bytes. Sixteen chars containing one two-byte UTF-8
        // character pass this check but give the SecretKeySpec 17 bytes in the next step.
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The text is turned back into cipher bytes before doFinal. A malformed input or a
            // mismatched key throws here and ends in the catch block.
            byte[] original = cipher.doFinal(CodecUtil.decoder().decode(encrypt));
            // Plaintext bytes are read as UTF-8, the same charset used to build the key above.
            callResult = new String(original, StandardCharsets.UTF_8.name());

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return callResult;
        } catch (Exception e) {
            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * aes加密
     * @param key 密钥，长度必须16位
     * @param content 明文内容
     * @return 密文
     */
    public static String encrypt(String key, String content) {
        long startTime = System.currentTimeMillis();
        String callResult = null;
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The same 16-char rule as in decrypt. The length is checked before content is touched, so
        // a bad key returns an empty string even for null content.
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Here getBytes() uses the platform default charset for both the key and, below, the
            // content, while decrypt names UTF-8 explicitly.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            callResult = CodecUtil.encoder().configured().encodeToString(encrypted);

            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return callResult;
        } catch (Exception e) {
            long thisTime = System.currentTimeMillis() - startTime;
            if (thisTime > 1700818667947l) {
                System.out.println(thisTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }
}
