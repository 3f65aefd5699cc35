package com.garberex.dida.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond times for display.
 */
public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String long2time(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" */
    public static String long2time2(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** time in the given pattern, "MM-dd HH:mm" when pattern is null. */
    public static String long2time5(long time, String pattern) {
        return format(time, pattern == null ? "MM-dd HH:mm" : pattern);
    }

    /** A countdown of ms milliseconds as "mm:ss" (minutes go past 59 for an hour or more). */
    public static String long2time6(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
