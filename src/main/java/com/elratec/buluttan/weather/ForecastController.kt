/*
 * Shows either hourly or daily forecasts, never both. Each setter clears the other list, replaces
 * its own, stores the animation flag and the selection, then asks Epoxy to rebuild. buildModels
 * emits one model per item of whichever list is filled, marking the first item and passing the
 * selected forecast along. With both lists empty it emits nothing.
 */
package com.elratec.buluttan.weather

import com.airbnb.epoxy.EpoxyController
import com.elratec.buluttan.model.DailyForecast
import com.elratec.buluttan.model.HourlyForecast

class ForecastController : EpoxyController() {

    /**
     * Shared by both lists; the last setter call decides its value.
     */
    private var shouldAnimate: Boolean = false
    private var selectedHourly: HourlyForecast? = null
    private var selectedDaily: DailyForecast? = null
    private val hourlyForecasts = ArrayList<HourlyForecast>()
    private val dailyForecasts = ArrayList<DailyForecast>()

    override fun buildModels() {
        // The setters keep at most one list non-empty, so the emptiness checks pick the mode.
        if (hourlyForecasts.isNotEmpty() && dailyForecasts.isEmpty()) {
            // Ids join the position and the item's string form, so equal items at different
            // positions stay distinct.
            hourlyForecasts.withIndex().forEach { hourly ->
                HourlyForecastModelBuilder()
                    .id("${hourly.index}${hourly.value}")
                    .setForecast(hourly.value)
                    .shouldAnimate(shouldAnimate)
                    .setFirstItem(hourly.index == 0)
                    .selectedForecast(selectedHourly)
                    .addTo(this)
            }
        } else if (dailyForecasts.isNotEmpty() && hourlyForecasts.isEmpty()) {
            dailyForecasts.withIndex().forEach { daily ->
                DailyForecastModel()
                    .id("${daily.index}${daily.value}")
                    .forecast(daily.value)
                    .shouldAnimate(shouldAnimate)
                    .firstItem(daily.index == 0)
                    .selectedForecast(selectedDaily)
                    .addTo(this)
            }
        }
    }

    fun setDailyForecasts(
        dailyForecasts: List<DailyForecast>,
        selectedDaily: DailyForecast?,
        shouldAnimate: Boolean
    ) {
        // Clearing the hourly list first is what lets buildModels take the daily branch.
        hourlyForecasts.clear()
        this.dailyForecasts.clear()
        this.dailyForecasts.addAll(dailyForecasts)
        this.shouldAnimate = shouldAnimate
        this.selectedDaily = selectedDaily
        requestModelBuild()
    }

    fun setHourlyForecasts(
        hourlyForecasts: List<HourlyForecast>,
        selectedHourly: HourlyForecast?,
        shouldAnimate: Boolean
    ) {
        dailyForecasts.clear()
        this.hourlyForecasts.clear()
        this.hourlyForecasts.addAll(hourlyForecasts)
        this.shouldAnimate = shouldAnimate
        this.selectedHourly = selectedHourly
        requestModelBuild()
    }
}
