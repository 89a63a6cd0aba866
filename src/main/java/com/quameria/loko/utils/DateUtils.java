package com.quameria.loko.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date display patterns used across the shop screens.
 */
public class DateUtils {
    public static final String DATEFORMAT = "yyyy-MM-dd";
    public static final String MONTHYEARFORMAT = "MMMM yyyy";
    private static final String DATETIMEFORMAT = "yyyy-MM-dd HH:mm";

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        return format(DATETIMEFORMAT, date);
    }
}
