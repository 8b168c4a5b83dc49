/*
 * Finds the title, description and container views of a home-work reminder holder by id under a
 * root view and stores them in the holder, then nulls them in unbind. unbind may run only once per
 * instance, because it drops its own holder reference and a second call throws.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class HomeWorkReminderEpoxyModel$HomeWorkReminderHolder_ViewBinding implements Unbinder {
  private HomeWorkReminderEpoxyModel.HomeWorkReminderHolder holder;

  public HomeWorkReminderEpoxyModel$HomeWorkReminderHolder_ViewBinding(
      HomeWorkReminderEpoxyModel.HomeWorkReminderHolder holder, View view) {
    this.holder = holder;
    // Throws, naming the field, if the id is missing or the view is not of the requested type.
    holder.description = Utils.findRequiredViewAsType(view, R.id.description_text, "field 'description'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'title'", TextView.class);
    holder.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkReminderEpoxyModel.HomeWorkReminderHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means a repeated unbind hits the check above.
    this.holder = null;

    holder.description = null;
    holder.title = null;
    holder.container = null;
  }
}
