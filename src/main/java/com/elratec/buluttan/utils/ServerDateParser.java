/*
 * Parses server date strings in GMT+3 with two shared formats, one with hour and zone and one
 * date-only. A parse failure is logged and returns null, so callers must handle null.
 */
package com.elratec.buluttan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public final class ServerDateParser {

    /**
     * The zzz part reads a zone from the string, and that zone applies to the parse instead of the
     * GMT+3 default.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new GmtPlus3DateFormat("yyyy-MM-dd-HHzzz");
    private static final SimpleDateFormat DATE_FORMAT = new GmtPlus3DateFormat("yyyy-MM-dd");

    public static Date parseDateTime(String dateString) {
        try {
            return DATE_TIME_FORMAT.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e(e, "Server sends date in wrong format: %s", dateString);
            return null;
        }
    }

    public static Date parseDate(String dateString) {
        try {
            return DATE_FORMAT.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e(e, "Server sends date in wrong format: %s", dateString);
            return null;
        }
    }
}
