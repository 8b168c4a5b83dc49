/*
 * Names the kinds of saved location, each with a fixed string value, and @Keep keeps the enum
 * through code shrinking.
 */
package com.elratec.buluttan.utils

import androidx.annotation.Keep

@Keep
enum class LocationType(val value: String) {
    DEFAULT_LOCATION("default_location"),
    HOME_LOCATION("home_location"),
    WORK_LOCATION("work_location"),
    FAVOURITE_LOCATIONS("favourite_locations"),
    TEMP_LOCATION("temp_location"),
}
