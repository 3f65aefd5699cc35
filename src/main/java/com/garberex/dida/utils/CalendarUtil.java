/*
 * Returns today's year, month and day, each read from a fresh default-zone Calendar.
 */
package com.garberex.dida.utils;

import java.util.Calendar;

/**
 * Today's date fields.
 */
public class CalendarUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 makes January 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
