/*
 * Builds and checks codes from a phone id's hex tail. buildPhoneCode joins a check value in 1..8,
 * taken from the last character, with a segment number taken from the last three characters.
 * generateCode takes such a pair and searches that segment for a number whose last hex digit has
 * the same check value, then puts the current time in milliseconds in front of it.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class DeviceCodeUtils {

    public static String generateCode(String codeFromSever) {
        String encodedCode = "";
        try {
            // Expects check value then segment. Segment n covers (n-1)*41 to (n-1)*41+40. Example:
            // parts 3 and 2 scan 41..81. 41 is hex 29, and '9' gives 2, but 42 is 2a, 'a' gives 3,
            // so the result is the time plus 2a. Any failure or no match returns "".
            String[] split = codeFromSever.split(StringDecoder.decode(new byte[]{118}, new byte[]{}));
            int lastCharValue = Integer.parseInt(split[0]);
            int from = (Integer.parseInt(split[1]) - 1) * 41;
            int to = from + 41 - 1;
            for (int i = from; i <= to; i++) {
                String hexString = Integer.toHexString(i);
                int charValue = charCheckValue(hexString.charAt(hexString.length() - 1));
                if (charValue == lastCharValue) {
                    encodedCode = System.currentTimeMillis() + hexString;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return encodedCode;
    }

    //由末三位十六进制字符计算分段序号，每段 41 个值
    public static int computeIndex(String phoneid) {
        try {
            if (TextUtils.isEmpty(phoneid) || phoneid.length() < 3) {
                return 1;
            }
            char c = phoneid.charAt(phoneid.length() - 3);
            char d = phoneid.charAt(phoneid.length() - 2);
            char e = phoneid.charAt(phoneid.length() - 1);
            // Example: tail abc gives 10*256 + 11*16 + 12 = 2748, and 2748/41+1 = 68.
            return (hexDigitValue(c) * 256 + hexDigitValue(d) * 16 + hexDigitValue(e)) / 41 + 1;
        } catch (Exception e) {

        }
        return 1;
    }

    public static String buildPhoneCode(String phoneid) {
         return lastDigitCode(phoneid) + StringDecoder.decode(new byte[]{10}, new byte[]{}) + computeIndex(phoneid);
    }

    public static int hexDigitValue(char ch) {
        // Only chars from 'a' up are shifted, so 'a' becomes 10, while uppercase 'A' stays 65 and
        // gives 1.
        if ('a' <= (((int) ch))) {
            ch = (char) (((int) ch) - 87);
        }
        int value = 1;
        try {
            value = ((int) ch) % 16;
        } catch (Exception e) {
        }
        return value;
    }

    public static int lastDigitCode(String phoneid) {
        if (TextUtils.isEmpty(phoneid) || phoneid.length() < 1) {
            // 777 lies outside the 1..8 range charCheckValue returns.
            return 777;
        }
        char lastValue = phoneid.charAt(phoneid.length() - 1);
        return charCheckValue(lastValue);
    }

    public static int charCheckValue(char ch) {
        if ('a' <= (((int) ch))) {
            ch = (char) (((int) ch) - 87);
        }
        int value = 1;
        try {
           value = 1 + (((int) ch) % 8);
        } catch (Exception e) {

        }
        return value;
    }

}
