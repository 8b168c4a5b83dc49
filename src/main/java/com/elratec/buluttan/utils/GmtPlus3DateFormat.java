/*
 * A SimpleDateFormat pinned to GMT+03:00, so formatting and parsing ignore the device's time zone.
 */
package com.elratec.buluttan.utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class GmtPlus3DateFormat extends SimpleDateFormat {
    public GmtPlus3DateFormat(String format) {
        super(format);
        setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
    }
}
