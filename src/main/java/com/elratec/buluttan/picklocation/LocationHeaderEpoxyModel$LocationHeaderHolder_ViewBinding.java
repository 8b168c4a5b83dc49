/*
 * Butter Knife binding that fills the header TextView of a location header holder from the row
 * view and clears it on unbind.
 */
package com.elratec.buluttan.picklocation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class LocationHeaderEpoxyModel$LocationHeaderHolder_ViewBinding implements Unbinder {
  private LocationHeaderEpoxyModel$LocationHeaderHolder target;

  public LocationHeaderEpoxyModel$LocationHeaderHolder_ViewBinding(LocationHeaderEpoxyModel$LocationHeaderHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.location_item_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationHeaderEpoxyModel$LocationHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any repeat unbind() throw.
    this.target = null;

    target.header = null;
  }
}
