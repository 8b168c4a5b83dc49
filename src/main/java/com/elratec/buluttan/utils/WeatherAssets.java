package com.elratec.buluttan.utils;

import com.elratec.buluttan.model.WeatherAsset;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * This class contains utility methods for working with weather assets.
 */
public final class WeatherAssets {

  /**
   * Returns the current weather asset for the given latitude and longitude.
   * 
   * @param latitude the latitude to get the sunrise and sunset times
   * @param longitude the longitude to get the sunrise and sunset times
   * @return the {@link WeatherAsset} for the given coordinates at the moment
   */
  public static WeatherAsset getCurrentWeatherAsset(
      List<WeatherAsset> weatherAssets,
      double latitude,
      double longitude
  ) {
    timber.log.Timber.d(
        "Calculating sunrise/sunset date for location -> lat = %f, long = %f", latitude, longitude);

    // A single asset is returned as-is, with no sun-time calculation. Past this point at least two
    // assets are read, and only the first two are used.
    if (weatherAssets.size() == 1) {
      timber.log.Timber.d("There is only 1 weather asset. It is -> " + weatherAssets.get(0));
      return weatherAssets.get(0);
    }
    com.luckycatlabs.sunrisesunset.dto.Location location = new com.luckycatlabs.sunrisesunset.dto.Location(latitude, longitude);

    // The offset is fixed at GMT+03:00. It is not taken from the device or from the coordinates.
    TimeZone timeZone = TimeZone.getTimeZone("GMT+03:00");
    com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator calculator = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(location, timeZone);

    // This one calendar is passed to both calculator calls and also supplies "now" below.
    Calendar calendar = Calendar.getInstance();

    Calendar sunriseTimeCal = calculator.getOfficialSunriseCalendarForDate(calendar);
    Calendar sunsetTimeCal = calculator.getOfficialSunsetCalendarForDate(calendar);

    Date sunriseTime = sunriseTimeCal.getTime();
    Date sunsetTime = sunsetTimeCal.getTime();

    timber.log.Timber.d("Sunrise date for given location -> " + sunriseTime);
    timber.log.Timber.d("Sunset date for given location -> " + sunsetTime);

    // Check if the current date is between sunrise and sunset times.
    Date now = calendar.getTime();

    // Both bounds are exclusive, so at exactly sunrise or exactly sunset the night asset is
    // returned.
    boolean isItDayNow = now.after(sunriseTime) && now.before(sunsetTime);

    // If the first asset is in DAY_TIME_VALUES, it is the day asset and the second is the night
    // one. Otherwise the order is swapped, without checking the second asset.
    WeatherAsset daytime;
    WeatherAsset nighttime;

    // Pick day and night weather assets.
    if (WeatherAsset.DAY_TIME_VALUES.contains(weatherAssets.get(0))) {
      daytime = weatherAssets.get(0);
      nighttime = weatherAssets.get(1);
    } else {
      daytime = weatherAssets.get(1);
      nighttime = weatherAssets.get(0);
    }

    if (isItDayNow) {
      timber.log.Timber.d("Current weather asset -> " + daytime);
      return daytime;
    }
    timber.log.Timber.d("Current weather asset -> " + nighttime);
    return nighttime;
  }

  /**
   * Util method for safely casting Object to float.
   */
  public static float toFloat(Object f) {
    // A Float is rounded to a whole number, so 2.6f gives 3.0f. A Long is converted. Anything
    // else, including null and Double, gives 0.
    if (f instanceof Float) {
      return Math.round((Float) f);
    } else if (f instanceof Long) {
      return Math.round((Long) f);
    } else {
      return 0;
    }
  }

  /**
   * Unlike toRoundedDouble, no rounding happens here. Null and any type other than Double or Long
   * give 0.
   */
  public static double toDouble(Object f) {
    if (f instanceof Double) {
      return (Double) f;
    } else if (f instanceof Long) {
      return (long) f;
    } else {
      return 0;
    }
  }

  /**
   * A Double is rounded half up to a whole number: 2.5 gives 3.0 and -2.5 gives -2.0. Other types
   * give 0.
   */
  public static double toRoundedDouble(Object f) {
    if (f instanceof Double) {
      return Math.round((Double) f);
    } else if (f instanceof Long) {
      return Math.round((Long) f);
    } else {
      return 0;
    }
  }

  /**
   * This repeats the check in getCurrentWeatherAsset, with the same fixed offset and exclusive
   * bounds. Keep the two in step.
   */
  public static boolean isDaytime(double latitude, double longitude) {
    com.luckycatlabs.sunrisesunset.dto.Location location = new com.luckycatlabs.sunrisesunset.dto.Location(latitude, longitude);

    TimeZone timeZone = TimeZone.getTimeZone("GMT+03:00");
    com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator calculator = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(location, timeZone);

    Calendar calendar = Calendar.getInstance();

    Calendar sunriseTimeCal = calculator.getOfficialSunriseCalendarForDate(calendar);
    Calendar sunsetTimeCal = calculator.getOfficialSunsetCalendarForDate(calendar);

    Date sunriseTime = sunriseTimeCal.getTime();
    Date sunsetTime = sunsetTimeCal.getTime();

    timber.log.Timber.d("Sunrise date for given location -> " + sunriseTime);
    timber.log.Timber.d("Sunset date for given location -> " + sunsetTime);

    // Check if the current date is between sunrise and sunset times.
    Date now = calendar.getTime();

    return now.after(sunriseTime) && now.before(sunsetTime);
  }
}
