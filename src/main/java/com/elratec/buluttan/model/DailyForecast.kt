/*
 * Builds one day's forecast from a list of aspect bundles, each holding an aspect ID and a raw
 * value. create takes the date from the first bundle, then fills private mutable fields by
 * matching each ID, and read-only properties expose them. Any aspect that never appears keeps its
 * default: null for the icon and the detail texts, INVALID_VALUE for the numbers.
 */
package com.elratec.buluttan.model

import com.elratec.buluttan.utils.toRoundedDouble
import java.util.Date

/**
 * The constructor is private, so instances come only from create, and the fields are var only so
 * that create can fill them after construction.
 */
data class DailyForecast private constructor(
        private var icon_: DailyForecastIcon? = null,
        private var date_: Date,
        private var dailyMorningDetail_: String? = null,
        private var dailyNoonDetail_: String? = null,
        private var dailyAfternoonDetail_: String? = null,
        private var dailyNightDetail_: String? = null,
        private var chanceOfRain_: Double = INVALID_VALUE,
        private var lowestTemperature_: Double = INVALID_VALUE,
        private var highestTemperature_: Double = INVALID_VALUE) : Comparable<DailyForecast> {

    val icon: DailyForecastIcon?
        get() = icon_

    val date: Date
        get() = date_

    val dailyMorningDetail: String?
        get() = dailyMorningDetail_

    val dailyNoonDetail: String?
        get() = dailyNoonDetail_

    val dailyAfternoonDetail: String?
        get() = dailyAfternoonDetail_

    val dailyNightDetail: String?
        get() = dailyNightDetail_

    val chanceOfRain: Double
        get() = chanceOfRain_

    val lowestTemperature: Double
        get() = lowestTemperature_

    val highestTemperature: Double
        get() = highestTemperature_

    /**
     * Only the dates are compared, so two forecasts for the same day sort as equal even if their
     * data differ.
     */
    override fun compareTo(other: DailyForecast): Int {
        return date.compareTo(other.date)
    }

    companion object {
        /**
         * A numeric property holding this value had no matching aspect in the bundles.
         */
        const val INVALID_VALUE = -99.0

        @JvmStatic
        fun create(bundles: List<DailyAspectBundle>): DailyForecast? {
            // An empty list has no date to use, so it yields null instead of a forecast.
            if (bundles.isEmpty()) {
                return null
            }
            // The date comes from bundles[0] only; the dates of the other bundles are not checked.
            val result = DailyForecast(date_ = bundles[0].date)
            for (bundle in bundles) {
                val data = bundle.dailyAspect
                val aspectID = data.aspectID()
                val value = data.value()
                // A bundle with a null ID is skipped. An unknown ID matches no branch and changes
                // nothing. If an ID repeats, the last bundle wins.
                if (aspectID == null) {
                    continue
                }
                // The four detail branches turn a null value into an empty string before the cast.
                when (aspectID) {
                    "dfi" -> result.icon_ = DailyForecastIcon.from(value as String)
                    "dailyMinTemp" -> result.lowestTemperature_ = value.toRoundedDouble()
                    "dailyMaxTemp" -> result.highestTemperature_ = value.toRoundedDouble()
                    "00" -> result.dailyMorningDetail_ = (value ?: "") as String
                    "06" -> result.dailyNoonDetail_ = (value ?: "") as String
                    "12" -> result.dailyAfternoonDetail_ = (value ?: "") as String
                    "18" -> result.dailyNightDetail_ = (value ?: "") as String
                    "dailyPoP" -> result.chanceOfRain_ = value.toRoundedDouble()
                }
            }
            return result
        }
    }
}
