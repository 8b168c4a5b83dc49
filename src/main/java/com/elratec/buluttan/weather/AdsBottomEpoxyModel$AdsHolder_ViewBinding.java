package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

/**
 * The constructor fills all four holder views from source by id. unbind() clears them, and it can run
 * only once.
 */
public final class AdsBottomEpoxyModel$AdsHolder_ViewBinding implements Unbinder {
  private AdsBottomEpoxyModel.AdsHolder target;

  public AdsBottomEpoxyModel$AdsHolder_ViewBinding(AdsBottomEpoxyModel.AdsHolder target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_icon, "field 'photo'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdsBottomEpoxyModel.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any second unbind() call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.description = null;
    target.title = null;
    target.photo = null;
    target.container = null;
  }
}
