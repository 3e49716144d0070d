/*
 * Static number helpers with no shared state: the maximum of an int array, a byte count shown in
 * steps of 1024 with a unit suffix, three formatters driven by decoded patterns, a digit-only
 * check and half-up rounding to one decimal.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 求一组整数中最大的一个整数
     *
     * @param datas 整数数组
     * @return 最大的整数
     */
    public static int max(int[] datas) {
        // An empty array throws ArrayIndexOutOfBoundsException, and a null array throws
        // NullPointerException.
        int max = datas[0];
        for (int i : datas) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 将文件大小转换成自适应单位的字符串
     *
     * @param size  文件大小，单位（字节）
     * @param digit 保留位数
     * @return 格式化好的字符串
     */
    public static String formatFileSize(double size, int digit) {
        // define constant
        int mb = 1024;

        // Each step divides by 1024, and the first quotient under 1 makes the method return the
        // previous quotient. For example, 5,000,000 gives 4882.8125, then 4.768…, then about
        // 0.0047, so with digit 2 the result is "4.77" plus the suffix from that branch.
        double tmpMb = size / mb;
        if (tmpMb < 1) {
            // Below 1024 the raw double is printed without rounding, for example 500.0.
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tmpGb = tmpMb / mb;
        if (tmpGb < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form instead of the
            // exact binary value.
            BigDecimal mbSize = new BigDecimal(Double.toString(tmpMb));
            return mbSize.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tmpTb = tmpGb / mb;
        if (tmpTb < 1) {
            BigDecimal gbSize = new BigDecimal(Double.toString(tmpGb));
            return gbSize.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tmpPb = tmpTb / mb;
        if (tmpPb < 1) {
            BigDecimal tbSize = new BigDecimal(Double.toString(tmpTb));
            return tbSize.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        BigDecimal pbSize = new BigDecimal(tmpPb);
        return pbSize.setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The three formatters apply a pattern decoded on each call and differ only in that pattern.
     */
    public static String formatDouble(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatDoubleAlt(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatDoubleAlt2(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    /**
     * 判断是否为数字的字符串
     */
    public static boolean isDigits(String str) {
        // An empty string returns true, and Character.isDigit also accepts non-ASCII Unicode
        // digits.
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 保留一位小数处理（四舍五入）
     *
     * @param data 原始数字
     * @return 保留一位小数的四舍五入结果
     */
    public static double roundToOneDecimal(double data) {
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3 but 0.15,
        // stored just below 0.15, rounds to 0.1.
        BigDecimal bd = new BigDecimal(data);
        BigDecimal bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }
}
