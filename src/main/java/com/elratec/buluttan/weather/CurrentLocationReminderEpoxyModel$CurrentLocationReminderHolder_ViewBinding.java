package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

/**
 * The three holder views are filled from source by id. unbind() releases them, and a second unbind() throws
 * IllegalStateException.
 */
public final class CurrentLocationReminderEpoxyModel$CurrentLocationReminderHolder_ViewBinding implements Unbinder {
  private CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target;

  public CurrentLocationReminderEpoxyModel$CurrentLocationReminderHolder_ViewBinding(CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, which is what makes the next unbind() call fail the null
    // check.
    this.target = null;

    target.description = null;
    target.title = null;
    target.container = null;
  }
}
