/*
 * Background opacity levels; each, paired with a ColorTheme, selects one background drawable.
 */
package com.elratec.buluttan.homewidget.configenums;

import androidx.annotation.Keep;

@Keep
public enum Opacity {
    OPACITY_100,
    OPACITY_80,
    OPACITY_60,
    OPACITY_40
}
