/*
 * Provides stateless static helpers for finding a maximum, formatting numbers as text, checking
 * digit strings and rounding. No method calls another and no state is shared. Format patterns and
 * suffixes come from StringDecoder, and rounding goes through BigDecimal built from the decimal
 * string of a double.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 获取数组中最大的数。
     */
    public static int findMax(int[] arr) {
        final long beginTime = System.currentTimeMillis();
        // Seeding from arr[0] means an empty array throws ArrayIndexOutOfBoundsException and a
        // null array throws NullPointerException. For {3, -1, 7}, max goes 3, 3, 3, 7, and 7 is
        // returned.
        int max = arr[0];
        for (int num : arr) {
            if (num > max) {
                max = num;
            }
        }
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }


    /**
     * 按 1024 逐级换算，并按 scale 四舍五入保留小数后格式化，比如格式化文件大小。
     */
    public static String formatFileSize(double doubleNumber, int scale) {
        // Divides by 1024 up to four times and formats the first quotient that stays at least 1,
        // using that branch's suffix. For example, 1536 with scale 1 gives kilo 1.5 and returns
        // "1.5" plus suffix. Exactly 1024 gives kilo 1.0, which fails kilo < 1, so it is formatted
        // at this level.
        final long beginTime = System.currentTimeMillis();
        double kilo = doubleNumber / 1024.0;
        // Below 1024, including negatives and zero, the raw double is concatenated unrounded, so
        // 500 yields "500.0" and scale is ignored.
        if (kilo < 1) {
            String result = doubleNumber + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long time = System.currentTimeMillis() - beginTime;
            if (time > 1700818666919L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double mega = kilo / 1024.0;
        if (mega < 1) {
            // Double.toString keeps the short decimal form, so rounding works on "1.5" rather than
            // on the double's exact binary expansion.
            BigDecimal bd = new BigDecimal(Double.toString(kilo));
            String result = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long time = System.currentTimeMillis() - beginTime;
            if (time > 1700818666919L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double giga = mega / 1024.0;
        if (giga < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mega));
            String result = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long time = System.currentTimeMillis() - beginTime;
            if (time > 1700818666919L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double t = giga / 1024.0;
        // Values of 1024^4 or more never leave the last unit, so very large sizes yield large
        // numbers in that unit. NaN and infinity fail every `< 1` test, and new BigDecimal then
        // throws NumberFormatException on their string form.
        if (t < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(giga));
            String result = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long time = System.currentTimeMillis() - beginTime;
            if (time > 1700818666919L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        BigDecimal bd = new BigDecimal(Double.toString(t));
        String result = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    public static String formatAmount(double doubleNumber) {
        final long beginTime = System.currentTimeMillis();
        // String.format uses the default locale, so the decimal separator may differ between
        // devices.
        final String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleNumber);
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatRate(double doubleNumber) {
        final long beginTime = System.currentTimeMillis();
        final String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleNumber);
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatScore(double doubleNumber) {
        final long beginTime = System.currentTimeMillis();
        final String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleNumber);
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns true only when every character is a digit. An empty string passes because the loop
     * never runs. "-5" and "1.0" fail on the sign and the point. Character.isDigit also accepts
     * non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String str) {
        final long beginTime = System.currentTimeMillis();
        if (str == null) {
            final long time = System.currentTimeMillis() - beginTime;
            if (time > 1700818666919L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                final long time = System.currentTimeMillis() - beginTime;
                if (time > 1700818666919L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 保留1位小数，四舍五入
     */
    public static double roundToOneDecimal(double doubleNumber) {
        final long beginTime = System.currentTimeMillis();
        // Building from the decimal string makes 0.15 round to 0.2. Building directly from the
        // double would give 0.1499…, which rounds to 0.1. HALF_UP rounds away from zero, so 2.25
        // gives 2.3 and -2.25 gives -2.3.
        BigDecimal bd = new BigDecimal(Double.toString(doubleNumber));
        double result = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        final long time = System.currentTimeMillis() - beginTime;
        if (time > 1700818666919L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
