/*
 * Builds one hour's forecast from a list of aspect bundles, each holding an id and a value. create
 * starts from an instance whose fields hold defaults, then walks the bundles and copies each
 * recognised value into its field, converting numbers through WeatherAssets and codes through the
 * from factories.
 */
package com.elratec.buluttan.model

import com.elratec.buluttan.utils.WeatherAssets
import java.util.Date

data class HourlyForecast
/**
 * Private, so instances come only from create; every field but date has a default so create can
 * fill them one at a time.
 */
private constructor(
  var icon: HourlyForecastIcon = HourlyForecastIcon.from(null),
  var date: Date,
  var temperature: Double = DEFAULT,
  var feelsLike: Double = DEFAULT,
  var precipation: Double = DEFAULT,
  var precipationCode: HourlyForecastText = HourlyForecastText.from(null),
  var chanceOfRain: Double = DEFAULT,
  var humidity: Double = DEFAULT,
  var windSpeed: Double = DEFAULT,
  var windSpeedCode: HourlyForecastText = HourlyForecastText.from(null),
  var windDirection: Float = WeatherAssets.toFloat(DEFAULT),
  var windDirectionCode: HourlyForecastText = HourlyForecastText.from(null)
  ) {

  companion object {
    /**
     * Any field that no bundle sets keeps this value.
     */
    private const val DEFAULT = -99.0

    @JvmStatic
    fun create(date: Date, bundleList: List<HourlyAspectBundle>): HourlyForecast {
      val hourlyForecast = HourlyForecast(date = date)
      bundleList.forEach { bundle ->
        val hourlyAspect = bundle.hourlyAspect
        val value = hourlyAspect.value()
        // Unrecognised ids are skipped, and a repeated id lets the later bundle overwrite the
        // earlier one. Ids passed to from cast the value to String, so a non-String value there
        // throws.
        when (hourlyAspect.aspectID()) {
          "fl" -> hourlyForecast.feelsLike = WeatherAssets.toRoundedDouble(value)
          "hfi" -> hourlyForecast.icon = HourlyForecastIcon.from(value as String)
          "prec" -> hourlyForecast.precipation = WeatherAssets.toDouble(value)
          "pl" -> hourlyForecast.precipationCode = HourlyForecastText.from(value as String)
          "hmd" -> hourlyForecast.humidity = WeatherAssets.toRoundedDouble(value)
          "temp" -> hourlyForecast.temperature = WeatherAssets.toRoundedDouble(value)
          "ws" -> hourlyForecast.windSpeed = WeatherAssets.toRoundedDouble(value)
          "wd" -> hourlyForecast.windDirection = WeatherAssets.toFloat(value)
          "precp" -> hourlyForecast.chanceOfRain = WeatherAssets.toRoundedDouble(value)
          "wsl" -> hourlyForecast.windSpeedCode = HourlyForecastText.from(value as String)
          "wdc" ->
            hourlyForecast.windDirectionCode = HourlyForecastText.from(value as String)
          else -> return@forEach
        }
      }
      return hourlyForecast
    }
  }
}
