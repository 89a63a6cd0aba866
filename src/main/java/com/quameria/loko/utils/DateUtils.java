package com.quameria.loko.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date display patterns and date-range bounds used across the shop screens.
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

    /**
     * Local midnight of the day that a date picker gives as its UTC midnight, moved by daysToAdd
     * days.
     */
    public static Date localMidnight(long utcMillis, int daysToAdd) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        local.add(Calendar.DATE, daysToAdd);
        return local.getTime();
    }
}
