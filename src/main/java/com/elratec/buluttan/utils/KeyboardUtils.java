/*
 * Hides the soft keyboard for an activity by asking the input method manager to close input tied
 * to the focused view's window; when no view has focus, a new unattached View stands in.
 */
package com.elratec.buluttan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

  public static void hideKeyboard(Activity activity) {
    InputMethodManager inputManager = (InputMethodManager)
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = activity.getCurrentFocus();
    // Check if no view has focus:
    if (view == null) {
      view = new View(activity);
    }
    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

}
