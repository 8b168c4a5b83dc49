/*
 * Scales a span's text size and moves its baseline by a share of the ascent change; measuring
 * reuses drawing so layout matches.
 */
package com.elratec.buluttan.utils;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public final class ScaledSuperscriptSpan extends SuperscriptSpan {

    private final float scale;
    private final float shift;

    public ScaledSuperscriptSpan(float scale, float shift) {
        this.scale = scale;
        this.shift = shift;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        final float oldAscent = paint.ascent();
        float scaledSize = paint.getTextSize() * scale;
        paint.setTextSize(scaledSize);
        final float newAscent = paint.getFontMetrics().ascent;
        // Adds (1 - shift) times the ascent change. An ascent going from -20 to -10 with shift 0
        // adds -10, raising the text, while shift 1 adds nothing.
        paint.baselineShift = (int) (paint.baselineShift + (oldAscent - oldAscent * shift - (newAscent - newAscent * shift)));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        updateDrawState(paint);
    }
}
