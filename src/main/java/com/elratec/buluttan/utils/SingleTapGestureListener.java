/*
 * Gesture listener that reports every single tap-up as handled; other gestures keep the default
 * behaviour.
 */
package com.elratec.buluttan.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

}
