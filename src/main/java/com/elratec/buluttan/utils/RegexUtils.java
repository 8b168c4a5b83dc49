/*
 * Stateless holder for a single regex helper built on Pattern.quote.
 */
package com.elratec.buluttan.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

  /**
   * Returns a regex that matches the given text literally, e.g. "a.b" matches only "a.b".
   */
  public static String escape(String text) {
    // The text is wrapped in \Q and \E, and an \E that appears inside the text is handled too.
    return Pattern.quote(text);
  }
}
