/*
 * Finds the description, title, icon and detail button of a notification intro holder by id under
 * a root view and stores them, then nulls them in unbind. unbind works only once per instance,
 * because it clears its own holder reference and a repeated call throws.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class NotificationIntroEpoxyModel$NotificationIntroHolder_ViewBinding
    implements Unbinder {
  private NotificationIntroEpoxyModel.NotificationIntroHolder holder;

  public NotificationIntroEpoxyModel$NotificationIntroHolder_ViewBinding(
      NotificationIntroEpoxyModel.NotificationIntroHolder holder, View view) {
    this.holder = holder;
    holder.description = Utils.findRequiredViewAsType(view, R.id.description_text, "field 'description'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'title'", TextView.class);
    holder.extreme_icon = Utils.findRequiredViewAsType(view, R.id.extreme_icon, "field 'extreme_icon'", ImageView.class);
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout must provide all four.
    holder.detailButton = Utils.findRequiredViewAsType(view, R.id.detail_button, "field 'detailButton'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationIntroEpoxyModel.NotificationIntroHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a second unbind hit the check above.
    this.holder = null;

    holder.description = null;
    holder.title = null;
    holder.extreme_icon = null;
    holder.detailButton = null;
  }
}
