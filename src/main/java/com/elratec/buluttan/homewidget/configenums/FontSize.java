/*
 * Text size choices, each a factor that the medium widget provider multiplies into its base
 * dimension sizes before setting them.
 */
package com.elratec.buluttan.homewidget.configenums;

import androidx.annotation.Keep;

@Keep
public enum FontSize {
  /**
   * The factors are 0.8, 0.9, 1 and 1.1; for example, SMALL turns a 20sp base into 18sp.
   */
  VERY_SMALL(8.0f / 10.0f), SMALL(9.0f / 10.0f), MEDIUM(1), LARGE(11.0f / 10.0f);

  private final float multiplier;

  FontSize(float multiplier) {
    this.multiplier = multiplier;
  }

  public float getMultiplier() {
    return multiplier;
  }
}
