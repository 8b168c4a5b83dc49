package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.elratec.buluttan.R;

/**
 * The three holder views are filled from source by id. a() releases them, and a second a() throws
 * IllegalStateException.
 */
public final class CurrentLocationReminderEpoxyModel$CurrentLocationReminderHolder_ViewBinding implements Unbinder {
  private CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target;

  public CurrentLocationReminderEpoxyModel$CurrentLocationReminderHolder_ViewBinding(CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target,
      View source) {
    this.target = target;

    target.description = c.c(source, R.id.description_text, "field 'description'", TextView.class);
    target.title = c.c(source, R.id.title_text, "field 'title'", TextView.class);
    target.container = c.c(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void a() {
    CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, which is what makes the next a() call fail the null
    // check.
    this.target = null;

    target.description = null;
    target.title = null;
    target.container = null;
  }
}
