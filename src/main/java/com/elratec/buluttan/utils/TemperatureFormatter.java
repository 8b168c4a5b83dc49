/*
 * Builds a whole-number temperature followed by a degree sign that carries a
 * ScaledSuperscriptSpan.
 */
package com.elratec.buluttan.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class TemperatureFormatter {

    public static Spannable formatTemperature(double temperature) {
        // The cast truncates toward zero, so 23.7 gives 23 and -2.9 gives -2.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf((int) temperature));
        int start = builder.length();
        builder.append("\u00b0");
        int end = builder.length();
        builder.setSpan(new ScaledSuperscriptSpan(1.0F, 1.0F), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
