package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

/**
 * All four views are looked up by id from source. unbind() nulls them and is single-use.
 */
public final class AdsSideEpoxyModel$AdsHolder_ViewBinding implements Unbinder {
  private AdsSideEpoxyModel.AdsHolder target;

  public AdsSideEpoxyModel$AdsHolder_ViewBinding(AdsSideEpoxyModel.AdsHolder target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_icon, "field 'photo'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdsSideEpoxyModel.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind() throw instead of nulling twice.
    this.target = null;

    target.description = null;
    target.title = null;
    target.photo = null;
    target.container = null;
  }
}
