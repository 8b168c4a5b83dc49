/*
 * Refresh interval choices, each carrying a period in milliseconds that getInterval returns.
 */
package com.elratec.buluttan.homewidget.configenums;

import androidx.annotation.Keep;

@Keep
public enum UpdateInterval {

    /**
     * NEVER holds -1 rather than a duration.
     */
    NEVER(-1),
    /**
     * 24 hours is 86,400,000 ms, which fits well inside the int range.
     */
    EVERY_24_HOURS(1000 * 60 * 60 * 24),
    EVERY_6_HOURS(1000 * 60 * 60 * 6),
    EVERY_60_MINUTES(1000 * 60 * 60),
    EVERY_30_MINUTES(1000 * 60 * 30),
    EVERY_MINUTE(1000 * 60 * 30);

    private final int intervalMillis;

    UpdateInterval(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }


    public int getInterval() {
        return intervalMillis;
    }
}
