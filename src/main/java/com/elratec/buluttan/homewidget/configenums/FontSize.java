package com.elratec.buluttan.homewidget.configenums;

import androidx.annotation.Keep;

@Keep
public enum FontSize {
  /**
   * Multipliers applied to the base text dimens: 0.8, 0.9, 1.0 and 1.1.
   */
  VERY_SMALL(8.0f / 10.0f), SMALL(9.0f / 10.0f), MEDIUM(1), LARGE(11.0f / 10.0f);

  private final float fontSize;

  FontSize(float fontSize) {
    this.fontSize = fontSize;
  }

  public float getMultiplier() {
    return fontSize;
  }
}
