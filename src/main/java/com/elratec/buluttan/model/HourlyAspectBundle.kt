/*
 * Pairs an hourly aspect with its date. Bundles sort chronologically by millisecond time, and
 * callers build them through create.
 */
package com.elratec.buluttan.model

import java.util.Date

data class HourlyAspectBundle private constructor(val hourlyAspect: HourlyAspect, val date: Date) :
    Comparable<HourlyAspectBundle> {

    override fun compareTo(other: HourlyAspectBundle): Int {
        return date.time.compareTo(other.date.time)
    }

    companion object {
        @JvmStatic
        fun create(hourlyAspect: HourlyAspect, date: Date): HourlyAspectBundle {
            return HourlyAspectBundle(hourlyAspect, date)
        }
    }
}
