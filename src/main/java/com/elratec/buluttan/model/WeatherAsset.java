/*
 * Maps background weather codes BS1 to BS22 to an optional WeatherAnimation and a drawable icon,
 * with DEFAULT as the fallback. DAY_TIME_VALUES and NIGHT_TIME_VALUES split the codes by time of
 * day, and from resolves a code string by exact, case-sensitive name. Constants built with only an
 * icon carry a null animation, so callers of getAnimation must check for null before creating
 * particles.
 */
package com.elratec.buluttan.model;

import com.elratec.buluttan.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public enum WeatherAsset implements Serializable {

    BS1(WeatherAnimation.RAINY, R.drawable.ic_weather_rainy),
    BS2(WeatherAnimation.RAINY, R.drawable.ic_weather_rainy),
    BS3(R.drawable.ic_weather_full_cloudy),
    BS4(R.drawable.ic_weather_sunny),
    BS5(R.drawable.ic_weather_moon),
    BS6(WeatherAnimation.SNOWY, R.drawable.ic_weather_snowy),
    BS7(WeatherAnimation.SNOWY, R.drawable.ic_weather_snowy),
    BS8(R.drawable.ic_weather_partly_cloudy),
    BS9(R.drawable.ic_weather_cloudy_night),
    BS10(R.drawable.ic_weather_cloudy),
    BS11(R.drawable.ic_weather_hazy),
    BS12(WeatherAnimation.RAINY_SNOWY, R.drawable.ic_weather_snowy_rainy),
    BS13(R.drawable.ic_weather_foggy),
    BS14(WeatherAnimation.RAINY, R.drawable.ic_weather_rainy),
    BS15(WeatherAnimation.RAINY, R.drawable.ic_weather_rainy),
    BS16(R.drawable.ic_weather_full_cloudy_night),
    BS17(WeatherAnimation.SNOWY, R.drawable.ic_weather_snowy),
    BS18(WeatherAnimation.SNOWY, R.drawable.ic_weather_snowy),
    BS19(R.drawable.ic_weather_cloudy),
    BS20(R.drawable.ic_weather_hazy),
    BS21(R.drawable.ic_weather_foggy),
    BS22(WeatherAnimation.RAINY_SNOWY, R.drawable.ic_weather_snowy_rainy),
    DEFAULT(R.drawable.ic_weather_sunny);

    /**
     * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException.
     * DEFAULT appears in neither list.
     */
    public static List<WeatherAsset> DAY_TIME_VALUES =
            Arrays.asList(
                    WeatherAsset.BS1,
                    WeatherAsset.BS2,
                    WeatherAsset.BS3,
                    WeatherAsset.BS4,
                    WeatherAsset.BS6,
                    WeatherAsset.BS7,
                    WeatherAsset.BS8,
                    WeatherAsset.BS10,
                    WeatherAsset.BS11,
                    WeatherAsset.BS12,
                    WeatherAsset.BS13);

    /**
     * Eleven night-time codes; BS5 and BS9 sit among them out of numeric order, so list position
     * is not code order.
     */
    public static List<WeatherAsset> NIGHT_TIME_VALUES =
            Arrays.asList(
                    WeatherAsset.BS14,
                    WeatherAsset.BS15,
                    WeatherAsset.BS16,
                    WeatherAsset.BS5,
                    WeatherAsset.BS17,
                    WeatherAsset.BS18,
                    WeatherAsset.BS9,
                    WeatherAsset.BS19,
                    WeatherAsset.BS20,
                    WeatherAsset.BS21,
                    WeatherAsset.BS22);

    private static WeatherAsset[] VALUES = values();

    /**
     * Compares with equals on name(), so "bs1", null or an unknown code all yield DEFAULT; for
     * example from("BS12") returns BS12 with RAINY_SNOWY.
     */
    public static WeatherAsset from(String text) {
        for (WeatherAsset value : VALUES) {
            if (value.name().equals(text)) {
                return value;
            }
        }
        return DEFAULT;
    }

    /**
     * Null for assets without precipitation particles.
     */
    private final WeatherAnimation animation;
    private final int weatherIcon;

    public WeatherAnimation getAnimation() {
        return animation;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    /**
     * Icon-only constants delegate here with a null animation.
     */
    WeatherAsset(int weatherIcon) {
        this(null, weatherIcon);
    }

    WeatherAsset(WeatherAnimation animation, int weatherIcon) {
        this.animation = animation;
        this.weatherIcon = weatherIcon;
    }

}
