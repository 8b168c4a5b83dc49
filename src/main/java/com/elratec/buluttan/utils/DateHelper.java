/*
 * Day-level date helpers. Formatting and same-day checks share one GMT+3 ddMMyyyy format, so two
 * dates count as the same day when their GMT+3 calendar days match.
 */
package com.elratec.buluttan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateHelper {

    private final static SimpleDateFormat DAY_FORMAT = new GmtPlus3DateFormat("ddMMyyyy");

    /**
     * A null timestamp or any exception gives the current time. Otherwise seconds become
     * milliseconds and the default zone's offset is added, so 0 at +03:00 gives 10,800,000 ms.
     */
    public static Date fromUnixSeconds(Long timestamp) {
        try {
            if (timestamp == null) {
                return new Date();
            } else {
                Calendar mCalendar = Calendar.getInstance();
                TimeZone mTimeZone = TimeZone.getDefault();
                mCalendar.setTimeInMillis(timestamp * 1000L);
                mCalendar.add(Calendar.MILLISECOND, mTimeZone.getOffset(mCalendar.getTimeInMillis()));
                return mCalendar.getTime();
            }
        } catch (Exception e) {
            return new Date();
        }
    }

    static String formatDay(Date date) {
        return DAY_FORMAT.format(date);
    }

    static boolean isSameDay(Date date1, Date date2) {
        String day1 = DAY_FORMAT.format(date1);
        String day2 = DAY_FORMAT.format(date2);
        return day1.equals(day2);
    }

    static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
