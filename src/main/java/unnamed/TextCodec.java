/*
 * Converts text to and from a Base64 form of ByteCipher-processed bytes. encodeText turns the
 * string into bytes using a charset name from StringDecoder, passes them through encrypt and
 * Base64-encodes the result. decodeText runs the same steps in reverse, using decrypt. printSecret
 * passes a decoded string to decodeText and prints the outcome. Every method records its start
 * time and prints the elapsed milliseconds only when they exceed the constant mark.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class TextCodec {
    public static void printSecret(String[] args) {
        long startTime = System.currentTimeMillis();
        System.out.println(decodeText(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        long mark = 1700818667158L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static byte[] encrypt(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // Passes a fixed 1 as the second argument to ByteCipher.encrypt, while decrypt calls
        // ByteCipher.decrypt without any such argument.
        byte[] bytes1 = ByteCipher.encrypt(bytes, 1);
        long mark = 1700818667158L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes1;
    }

    public static String encodeText(String txt) {
        long startTime = System.currentTimeMillis();
        String encoded;
        try {
            // The charset name comes from StringDecoder. If the name is unsupported, getBytes
            // throws UnsupportedEncodingException, which is caught below.
            encoded = Base64.encodeToString(encrypt(txt.getBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            // A charset failure ends in a null return rather than a thrown exception, so callers
            // must check the result for null.
            e.printStackTrace();
            long mark = 1700818667158L;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > mark) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long mark = 1700818667158L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encoded;
    }

    public static byte[] decrypt(byte[] buffer) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = ByteCipher.decrypt(buffer);
        long mark = 1700818667158L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    public static String decodeText(String txt) {
        long startTime = System.currentTimeMillis();
        String decoded;
        try {
           // Uses the same Base64.DEFAULT flag as encodeText, so encodeText output can be passed
           // back in here.
           decoded = new String(decrypt(Base64.decode(txt, Base64.DEFAULT)), StringDecoder.decode(new byte[]{},
                   new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long mark = 1700818667158L;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > mark) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // As in encodeText, an unsupported charset produces null instead of propagating the
            // exception.
            return null;
        }
        long mark = 1700818667158L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decoded;
    }
}
