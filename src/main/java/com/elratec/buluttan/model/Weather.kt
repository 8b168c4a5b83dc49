/*
 * Builds a Weather value from a list of hourly aspects, each keyed by a short ID that routes its
 * value to one field. create starts from a default instance whose asset list is preset, overwrites
 * fields as matching aspects arrive, and chooses the display text by app language only after the
 * loop. Because the three text candidates are only collected during the loop, their order in the
 * list does not matter.
 */
package com.elratec.buluttan.model

import com.elratec.buluttan.utils.LocaleUtils
import com.elratec.buluttan.utils.WeatherAssets

data class Weather private constructor(
    var temperature: Double = 0.0,
    var text: String = "",
    var feelsLike: Double = 0.0,
    var icon: HourlyForecastIcon = HourlyForecastIcon.HS1,
    var assets: List<WeatherAsset> = arrayListOf(),
    var asset: WeatherAsset? = null
) {

    companion object {

        private val DEFAULT_ASSETS = listOf(WeatherAsset.BS13)

        @JvmStatic
        fun create(hourlyAspects: List<HourlyAspect>): Weather {

            var textEn: String? = null
            var textTr: String? = null
            var textFallback = ""

            val weather = Weather().apply {
                // Kept as the asset list when no "obi" aspect is present.
                assets = DEFAULT_ASSETS
            }


            // IDs not listed below are ignored, and a repeated ID overwrites the earlier value.
            hourlyAspects.forEach {
                val aspectID = it.aspectID()
                val aspectValue: Any = it.value()

                when (aspectID) {
                    "temp" -> weather.temperature = WeatherAssets.toRoundedDouble(aspectValue)
                    "fl" -> weather.feelsLike = WeatherAssets.toRoundedDouble(aspectValue)

                    "obi" -> {
                        // For example, "a,b," splits to ["a","b",""] and the trailing empty entry
                        // is dropped, giving two assets; an empty entry in the middle, as in
                        // "a,,b", still reaches WeatherAsset.from.
                        weather.assets = (aspectValue as String).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().map {
                            WeatherAsset.from(it)
                        }
                    }

                    "obt" -> textFallback = aspectValue as String
                    "obt_tr" -> textTr = aspectValue as String
                    "obt_en" -> textEn = aspectValue as String
                    "hfi" -> weather.icon = HourlyForecastIcon.from(aspectValue as String)
                }
            }
            // English tries obt_en, then obt_tr, then obt; any other language skips obt_en; with
            // none present the text stays empty.
            weather.text = if ("en" == LocaleUtils.getLanguage2()) textEn ?: textTr ?: textFallback else textTr ?: textFallback
            return weather
        }
    }
}
