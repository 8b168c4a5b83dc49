package com.elratec.buluttan.utils

/**
 * Extension form of [WeatherAssets.toRoundedDouble]: a Double or Long rounded to a whole number,
 * any other value (null included) gives 0.
 */
fun Any?.toRoundedDouble(): Double = WeatherAssets.toRoundedDouble(this)
