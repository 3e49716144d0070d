package com.syvetor.base.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates in the app's {@link DateStyle}s.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** The date as yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static Date addDays(Date date, int days) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Whole days from the yyyy-MM-dd date {@code from} to {@code to} (to - from); 0 when either can't be read. */
    public static int getDateDiff(String to, String from) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            long toMs = format.parse(to).getTime();
            long fromMs = format.parse(from).getTime();
            return (int) Math.round((toMs - fromMs) / (24.0 * 60 * 60 * 1000));
        } catch (Exception e) {
            return 0;
        }
    }
}
