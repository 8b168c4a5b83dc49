/*
 * Bundles the hourly, daily and today's daily-aspect forecast lists into one value.
 */
package com.elratec.buluttan.model

data class ForecastsWrapper(
  val hourlyForecasts: MutableList<HourlyForecast>,
  val dailyForecasts: MutableList<DailyForecast>,
  val todayDailyForecasts: MutableList<DailyAspectBundle>
)
