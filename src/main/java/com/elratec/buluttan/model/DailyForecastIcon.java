/*
 * Maps each daily forecast code to a drawable resource, with from resolving a code string to its
 * constant and passing NO_ICON as the fallback.
 */
package com.elratec.buluttan.model;

import com.elratec.buluttan.R;
import com.elratec.buluttan.utils.EnumLookup;

import java.io.Serializable;

public enum DailyForecastIcon implements Serializable {

    DF1(R.drawable.ic_weather_sunny),
    DF2(R.drawable.ic_weather_partly_cloudy),
    DF3(R.drawable.ic_weather_full_cloudy),
    DF4(R.drawable.ic_weather_cloudy),
    DF5(R.drawable.ic_weather_sunny_rainy),
    DF6(R.drawable.ic_weather_snowy_rainy),
    DF7(R.drawable.ic_weather_sunny_snowy),
    DF8(R.drawable.ic_weather_rainy),
    DF9(R.drawable.ic_weather_snowy_rainy),
    DF10(R.drawable.ic_weather_snowy),
    DF11(R.drawable.ic_weather_moon),
    DF12(R.drawable.ic_weather_cloudy_night),
    DF13(R.drawable.ic_weather_full_cloudy_night),
    DF14(R.drawable.ic_weather_rainy_night),
    DF15(R.drawable.ic_weather_snowy_rainy_night),
    DF16(R.drawable.ic_weather_snowy_night),
    NO_ICON(R.drawable.ic_weather_no_icon);

    /**
     * Cached once because values() returns a fresh array copy on each call.
     */
    private static final DailyForecastIcon[] VALUES = values();

    /**
     * Delegates lookup to EnumLookup over the cached array, with NO_ICON as the default argument.
     */
    public static DailyForecastIcon from(String text) {
        return EnumLookup.findEnumIgnoreCase(VALUES, text, NO_ICON);
    }

    /**
     * Android drawable resource id shown for this code.
     */
    private final int iconRes;

    public int getIconRes() {
        return iconRes;
    }

    DailyForecastIcon(int iconRes) {
        this.iconRes = iconRes;
    }

}
