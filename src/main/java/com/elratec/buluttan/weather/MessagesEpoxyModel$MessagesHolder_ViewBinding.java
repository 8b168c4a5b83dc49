/*
 * Finds the description, title, time, icon and card views of a message holder by id under a root
 * view, and nulls them in unbind. unbind works once per instance; a second call throws because the
 * holder reference is already gone.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class MessagesEpoxyModel$MessagesHolder_ViewBinding implements Unbinder {
  private MessagesEpoxyModel.MessagesHolder holder;

  public MessagesEpoxyModel$MessagesHolder_ViewBinding(MessagesEpoxyModel.MessagesHolder holder,
      View view) {
    this.holder = holder;
    holder.description = Utils.findRequiredViewAsType(view, R.id.description_text, "field 'description'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(view, R.id.time_text, "field 'time'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(view, R.id.photo_icon, "field 'icon'", ImageView.class);
    // Like the lookups above, this throws, naming the field, when the id is missing or the view is
    // not a CardView.
    holder.card_view = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  public void unbind() {
    MessagesEpoxyModel.MessagesHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a repeated unbind fail at the check above.
    this.holder = null;

    holder.description = null;
    holder.title = null;
    holder.time = null;
    holder.icon = null;
    holder.card_view = null;
  }
}
