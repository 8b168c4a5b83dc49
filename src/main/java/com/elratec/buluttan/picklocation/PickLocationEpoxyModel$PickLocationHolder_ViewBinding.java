/*
 * Butter Knife binding for a pick-location row that adds the name text and city-center icon on top
 * of the base row binding.
 */
package com.elratec.buluttan.picklocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elratec.buluttan.R;

public final class PickLocationEpoxyModel$PickLocationHolder_ViewBinding extends BasePickLocationHolder_ViewBinding {
  /**
   * Kept separately from the base binding's private target so this class can clear its own fields.
   */
  private PickLocationEpoxyModel.PickLocationHolder target3;

  public PickLocationEpoxyModel$PickLocationHolder_ViewBinding(PickLocationEpoxyModel.PickLocationHolder target3,
      View source) {
    // The base binding fills container first. unbind() clears this class's fields before the base
    // clear.
    super(target3, source);

    this.target3 = target3;

    target3.locationName = Utils.findRequiredViewAsType(source, R.id.location_item_name, "field 'locationName'", TextView.class);
    target3.cityCenter = Utils.findRequiredViewAsType(source, R.id.location_item_city_center, "field 'cityCenter'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickLocationEpoxyModel.PickLocationHolder target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target3 first makes a repeat unbind() throw here, before the base unbind runs.
    this.target3 = null;

    target3.locationName = null;
    target3.cityCenter = null;

    super.unbind();
  }
}
