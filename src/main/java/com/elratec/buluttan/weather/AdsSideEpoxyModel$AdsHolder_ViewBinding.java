package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.elratec.buluttan.R;

/**
 * All four views are looked up by id from source. a() nulls them and is single-use.
 */
public final class AdsSideEpoxyModel$AdsHolder_ViewBinding implements Unbinder {
  private AdsSideEpoxyModel.AdsHolder target;

  public AdsSideEpoxyModel$AdsHolder_ViewBinding(AdsSideEpoxyModel.AdsHolder target,
      View source) {
    this.target = target;

    target.description = c.c(source, R.id.description_text, "field 'description'", TextView.class);
    target.title = c.c(source, R.id.title_text, "field 'title'", TextView.class);
    target.photo = c.c(source, R.id.photo_icon, "field 'photo'", ImageView.class);
    target.container = c.c(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void a() {
    AdsSideEpoxyModel.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat a() throw instead of nulling twice.
    this.target = null;

    target.description = null;
    target.title = null;
    target.photo = null;
    target.container = null;
  }
}
