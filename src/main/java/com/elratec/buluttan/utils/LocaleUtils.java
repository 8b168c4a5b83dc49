/*
 * Gives the device's default language code when it is Turkish or English, and English for any
 * other language.
 */
package com.elratec.buluttan.utils;

import java.util.Locale;

public final class LocaleUtils {

  public static final Locale TURKISH_LOCALE = new Locale("TR", "tr");

  public static String getLanguage2() {
    String lang = Locale.getDefault().getLanguage();
    if ("tr".equals(lang) || "en".equals(lang)) {
      return lang;
    }
    return "en";
  }

}
