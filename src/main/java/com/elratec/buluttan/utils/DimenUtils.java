/*
 * Stateless holder for a single dp-to-pixel helper.
 */
package com.elratec.buluttan.utils;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {

  /**
   * Converts density-independent pixels to whole screen pixels for this context's display.
   */
  public static int dpToPx(Context context, int dp) {
    // At density 1.75, 10 dp scales to 17.5 px, and Math.round returns 18.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics()));
  }
}
