/*
 * Formats and parses dates with SimpleDateFormat, plus two plain millisecond calculations. Every
 * formatting method builds a new formatter on each call from a pattern that StringDecoder.decode
 * returns, so no formatter is shared between calls or threads. The variants differ only in their
 * decoded pattern and in their time source: the system clock, a given Date or millisecond value,
 * or the shared TimeProvider instance.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateTimeUtils {

    public static int daysBetween(Date smdate, Date bdate) {
        // Integer division truncates toward zero, so the result counts whole 24-hour spans, not
        // calendar days. Dates 36 hours apart give 1, and the reverse order gives -1.
        long daysSub = (bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24);
        return (int) daysSub;
    }

    public static String minutesOfHour(long timeMillis) {
        long dayMillis = 1000 * 60 * 60 * 24;
        // Takes away whole UTC days, leaving the remainder within the day. For example, 90,000,000
        // ms becomes 3,600,000.
        timeMillis = timeMillis - timeMillis / dayMillis * dayMillis;
        long hourMillis = 1000 * 60 * 60;
        // Keeps the part of that remainder within the hour and turns it into whole minutes as a
        // string. For example, 5,430,000 ms (1 h 30 min 30 s) gives "30". A negative input leaves
        // a remainder of zero or below.
        return "" + (timeMillis - timeMillis / hourMillis * hourMillis) / (1000 * 60);
    }

    /**
     * @return 格式化当前的日期
     */
    public static String formatCurrentDate() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(today);
    }

    public static String formatCurrentDateAlt() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(today);
    }

    /**
     * @param date 格式化某一天
     * @return 格式化好的字符串
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatDateAlt(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatCurrentDateAlt2() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(today);
    }

    /**
     * @return 格式化TimeProvider提供的当前时间
     */
    public static String formatProvidedTime() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time comes from TimeProvider's shared instance, not from the system clock, so the
        // text follows whatever that provider returns.
        return format.format(TimeProvider.getInstance().getCurrentTime());
    }

    public static String formatProvidedTimeAlt() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(TimeProvider.getInstance().getCurrentTime());
    }

    /**
     * 判断两个时间按同一格式格式化后是否相同
     */
    public static boolean isSameFormattedTime(long date1, long date2) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both instants go through the same formatter, so they count as equal whenever every field
        // the pattern prints agrees, even if they differ in fields the pattern leaves out.
        return format.format(date1).equals(format.format(date2));
    }

    /**
     * 按照字符串，解析日期
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat simple = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match. Any text after the matched prefix is ignored.
        return simple.parse(dateStr, new ParsePosition(0));
    }

    /**
     * 按照时间字符串，返回时间毫秒数；字符串不合格式时返回0
     */
    public static long parseTimeMillis(String time) {
        SimpleDateFormat simple = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = simple.parse(time, new ParsePosition(0));
        // A failed parse becomes 0, which callers cannot tell apart from a parsed epoch instant.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 按照毫秒数，返回时间字符串
     */
    public static String formatTimeMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(new Date(millis));
    }
}
