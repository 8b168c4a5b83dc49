/*
 * Describes weather event types, each with an English label, an icon drawable and a localized name
 * string resource. Two lookups produce constants: from matches the label within the day or night
 * list, and fromHfi translates an hourly forecast icon code into a type. The day and night lists
 * share most constants and differ only in the clear-sky and partly-cloudy entries.
 */
package com.elratec.buluttan.model;

import android.text.TextUtils;

import com.elratec.buluttan.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public enum WeatherEventType implements Serializable {

    CLEAR_SKY("Clear Sky", R.drawable.ic_weather_sunny, R.string.weather_event_clear_sky),
    /**
     * Shares the label "Clear Sky" with CLEAR_SKY, so from can tell them apart only through the
     * isDay flag.
     */
    CLEAR_SKY_NIGHT("Clear Sky", R.drawable.ic_weather_moon, R.string.weather_event_clear_sky_night),
    PARTLY_CLOUDY("Partly Cloudy", R.drawable.ic_weather_partly_cloudy, R.string.weather_event_partly_cloudy),
    PARTLY_CLOUDY_NIGHT("Partly Cloudy", R.drawable.ic_weather_cloudy_night, R.string.weather_event_partly_cloudy_night),
    CLOUDY("Cloudy", R.drawable.ic_weather_cloudy, R.string.weather_event_cloudy),
    FOGGY("Foggy", R.drawable.ic_weather_foggy, R.string.weather_event_foggy),
    RAINY("Rainy", R.drawable.ic_weather_rainy, R.string.weather_event_rainy),
    THUNDERSHOWER("Thundershower", R.drawable.ic_weather_thunderstorm, R.string.weather_event_thundershower),
    SNOWY("Snowy", R.drawable.ic_weather_snowy, R.string.weather_event_snowy),
    HAIL_FAIL("Hail Fail", R.drawable.ic_weather_hail_fail, R.string.weather_event_hail_fail),
    STRONG_WIND("Strong Wind", R.drawable.ic_weather_wind, R.string.weather_event_strong_wind);

    public static List<WeatherEventType> DAY_TIME_VALUES =
            Arrays.asList(
                    WeatherEventType.CLEAR_SKY,
                    WeatherEventType.PARTLY_CLOUDY,
                    WeatherEventType.CLOUDY,
                    WeatherEventType.FOGGY,
                    WeatherEventType.RAINY,
                    WeatherEventType.THUNDERSHOWER,
                    WeatherEventType.SNOWY,
                    WeatherEventType.HAIL_FAIL,
                    WeatherEventType.STRONG_WIND);

    public static List<WeatherEventType> NIGHT_TIME_VALUES =
            Arrays.asList(
                    WeatherEventType.CLEAR_SKY_NIGHT,
                    WeatherEventType.PARTLY_CLOUDY_NIGHT,
                    WeatherEventType.CLOUDY,
                    WeatherEventType.FOGGY,
                    WeatherEventType.RAINY,
                    WeatherEventType.THUNDERSHOWER,
                    WeatherEventType.SNOWY,
                    WeatherEventType.HAIL_FAIL,
                    WeatherEventType.STRONG_WIND);

    public static WeatherEventType[] VALUES = values();

    /**
     * Matches against the label field, not the constant name. TextUtils.equals treats two nulls as
     * equal and a single null as unequal, and no label is null, so null text falls through.
     * Example: from("Partly Cloudy", false) returns PARTLY_CLOUDY_NIGHT, while from("Partly
     * Cloudy", true) returns PARTLY_CLOUDY.
     */
    public static WeatherEventType from(String text, boolean isDay) {
        if (isDay) {
            for (WeatherEventType value : DAY_TIME_VALUES) {
                if (TextUtils.equals(text, value.name)) {
                    return value;
                }
            }
        } else {
            for (WeatherEventType value : NIGHT_TIME_VALUES) {
                if (TextUtils.equals(text, value.name)) {
                    return value;
                }
            }
        }
        // Unmatched text yields CLEAR_SKY even when isDay is false.
        return CLEAR_SKY;
    }

    /**
     * A switch on a String throws NullPointerException for null input. Codes not listed, such as
     * NO_ICON, become CLEAR_SKY; FOGGY, THUNDERSHOWER, HAIL_FAIL, STRONG_WIND and both night
     * constants are never returned here.
     */
    public static WeatherEventType fromHfi(String hourlyForecastIcon) {
        switch (hourlyForecastIcon) {
            case "HS1":
            case "HS3":
                return CLEAR_SKY;
            case "HS2":
            case "HS4":
            case "HS14":
                return RAINY;
            case "HS5":
            case "HS6":
            case "HS7":
            case "HS8":
            case "HS15":
            case "HS16":
                return SNOWY;
            case "HS9":
            case "HS10":
                return PARTLY_CLOUDY;
            case "HS11":
            case "HS12":
            case "HS13":
                return CLOUDY;
            default:
                return CLEAR_SKY;
        }
    }

    /**
     * English label matched by from; unlike name(), it is not unique across constants.
     */
    private final String name;
    private final int iconRes;
    private final int nameRes;

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    WeatherEventType(String name, int iconRes, int nameRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

}
