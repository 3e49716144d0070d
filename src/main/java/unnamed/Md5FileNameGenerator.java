/*
 * Turns a string into a base-36 name by digesting its bytes with MessageDigest, using the
 * algorithm held in the constant.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements StringGenerator {
    private static final String algorithm = "";
    private static final int radix = 36;

    private byte[] digest(byte[] bytes) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            com.nostra13.universalimageloader.utils.L.e(e);
            return null;
        }
    }

    @Override
    public String generate(String str) {
        // The string's bytes use the platform default charset; the digest is read as a signed
        // big-endian number, so abs() keeps a minus sign out of the name.
        return new BigInteger(digest(str.getBytes())).abs().toString(radix);
    }
}
