package com.elratec.buluttan.utils;

import android.content.Context;

/**
 * GPS state check, the same as LocationHelper.isGpsEnabled.
 */
public final class GpsUtils {

  public static boolean isGpsEnabled(Context context) {
    return LocationHelper.isGpsEnabled(context);
  }
}
