/*
 * Four colour themes, each holding four text colour strings in Android's #RRGGBB or #AARRGGBB
 * form. The medium widget provider picks its layout and background drawables by comparing the
 * chosen theme against these constants.
 */
package com.elratec.buluttan.homewidget.configenums;

import androidx.annotation.Keep;

@Keep
public enum ColorTheme {
    /**
     * THEME1 to THEME3 hold identical strings, so only THEME4 differs through these getters; the
     * provider tells themes apart by identity, not by colour.
     */
    THEME1("#ffffff", "#80ffffff", "#4a4a4a", "#9984828b"),
    THEME2("#ffffff", "#80ffffff", "#4a4a4a", "#9984828b"),
    THEME3("#ffffff", "#80ffffff", "#4a4a4a", "#9984828b"),
    THEME4("#4a4a4a", "#804a4a4a", "#ffffff", "#99ffffff");

    private final String textColor1;
    private final String textColor2;
    private final String textColor3;
    private final String textColor4;

    ColorTheme(String textColor1, String textColor2, String textColor3, String textColor4) {
        this.textColor1 = textColor1;
        this.textColor2 = textColor2;
        this.textColor3 = textColor3;
        this.textColor4 = textColor4;
    }

    public String getTextColor1() {
        return textColor1;
    }

    public String getTextColor2() {
        return textColor2;
    }

    public String getTextColor3() {
        return textColor3;
    }

    public String getTextColor4() {
        return textColor4;
    }
}
