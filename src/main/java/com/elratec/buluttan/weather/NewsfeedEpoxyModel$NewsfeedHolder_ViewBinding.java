/*
 * Looks up, by id under a root view, the six views of a newsfeed holder and stores them in its
 * fields, then nulls them in unbind. The constructor must run before the model binds. unbind may
 * run once per instance; after it drops the holder reference, a second call throws.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class NewsfeedEpoxyModel$NewsfeedHolder_ViewBinding implements Unbinder {
  private NewsfeedEpoxyModel.NewsfeedHolder holder;

  public NewsfeedEpoxyModel$NewsfeedHolder_ViewBinding(NewsfeedEpoxyModel.NewsfeedHolder holder,
      View view) {
    this.holder = holder;
    holder.description = Utils.findRequiredViewAsType(view, R.id.description_text, "field 'description'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(view, R.id.time_text, "field 'time'", TextView.class);
    holder.photo = Utils.findRequiredViewAsType(view, R.id.profile_photo_icon, "field 'photo'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.name_text, "field 'name'", TextView.class);
    // This throws, naming the field, if the id is absent or the view is not a Button, as the
    // lookups above also do.
    holder.detailButton = Utils.findRequiredViewAsType(view, R.id.detail_button, "field 'detailButton'", Button.class);
  }

  @Override
  public void unbind() {
    NewsfeedEpoxyModel.NewsfeedHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before the fields makes a repeated unbind fail at the check above.
    this.holder = null;

    holder.description = null;
    holder.title = null;
    holder.time = null;
    holder.photo = null;
    holder.name = null;
    holder.detailButton = null;
  }
}
