/*
 * Maps each hourly forecast icon code to a drawable resource; from resolves a code string through
 * EnumLookup with NO_ICON as the default.
 */
package com.elratec.buluttan.model;

import com.elratec.buluttan.R;
import com.elratec.buluttan.utils.EnumLookup;

import java.io.Serializable;

public enum HourlyForecastIcon implements Serializable {

    HS1(R.drawable.ic_weather_sunny),
    HS2(R.drawable.ic_weather_sunny_rainy),
    HS3(R.drawable.ic_weather_moon),
    HS4(R.drawable.ic_weather_rainy_night),
    HS5(R.drawable.ic_weather_sunny_snowy),
    HS6(R.drawable.ic_weather_rainy_night),
    HS7(R.drawable.ic_weather_snowy_rainy),
    HS8(R.drawable.ic_weather_snowy_rainy_night),
    HS9(R.drawable.ic_weather_partly_cloudy),
    HS10(R.drawable.ic_weather_cloudy_night),
    HS11(R.drawable.ic_weather_full_cloudy),
    HS12(R.drawable.ic_weather_full_cloudy_night),
    HS13(R.drawable.ic_weather_cloudy),
    HS14(R.drawable.ic_weather_rainy),
    HS15(R.drawable.ic_weather_snowy),
    HS16(R.drawable.ic_weather_snowy_rainy),
    NO_ICON(R.drawable.ic_weather_snowy_rainy);

    /**
     * Kept in a static field so each lookup avoids the array copy that values() makes.
     */
    private static final HourlyForecastIcon[] VALUES = values();

    /**
     * Searches the cached constants via EnumLookup, passing NO_ICON as the value to use when
     * nothing matches.
     */
    public static HourlyForecastIcon from(String text) {
        return EnumLookup.findEnumIgnoreCase(VALUES, text, NO_ICON);
    }

    /**
     * Drawable resource id for this hourly code.
     */
    private final int iconRes;

    public int getIconRes() {
        return iconRes;
    }

    HourlyForecastIcon(int iconRes) {
        this.iconRes = iconRes;
    }

}
